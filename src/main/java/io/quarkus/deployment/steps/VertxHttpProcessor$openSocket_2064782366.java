/*
 * Starts the HTTP server as the last runtime step. deploy_0 gathers the configuration roots, the
 * Vert.x supplier stored under proxykey62 by an earlier task, and the shutdown context from the
 * shared StartupContext, then hands them all to VertxHttpRecorder.startServer. The locals array
 * holds the recorder, the sub-protocol list and the two configuration roots.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Last task: starts the HTTP server on the router that finalizeRouter set up. The /graphql
 * WebSocket route speaks the Apollo protocol, so its sub-protocol is announced to the server.
 */
public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        try {
            // An IOException from start-up is rethrown unchecked, since this override of deploy
            // declares no checked exceptions.
            deploy_0(context, new Object[4]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] locals) throws IOException {
        locals[1] = new ArrayList();
        ((List) locals[1]).add("graphql-ws");
        locals[2] = Config.HttpBuildTimeConfig;
        locals[3] = Config.HttpConfiguration_2;
        locals[0] = new VertxHttpRecorder();

        Object recorder = locals[0];

        // Null unless a task run before this one has stored this key, so this task has to stay
        // after that task in ApplicationImpl's list.
        Object vertx = context.getValue("proxykey62");

        Object shutdown = context.getValue("io.quarkus.runtime.ShutdownContext");

        Object launchMode = LaunchMode.NORMAL;

        // The event-loop thread count is computed from the Vert.x configuration and passed on as a
        // supplier.
        Object ioThreads = new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration);

        ((VertxHttpRecorder) recorder).startServer((Supplier) vertx, (ShutdownContext) shutdown,
                (HttpBuildTimeConfig) locals[2], (HttpConfiguration) locals[3], (LaunchMode) launchMode, false, true,
                (Supplier) ioThreads, (List) locals[1], false);
    }
}
