/*
 * Builds the Vert.x instance and its event-loop suppliers and publishes them in the StartupContext
 * for later tasks. deploy_0 calls configureVertx with Config.VertxConfiguration, the NORMAL launch
 * mode, the stored ShutdownContext, an empty list and the executor under proxykey59. It stores the
 * result as proxykey62, then stores the main supplier as proxykey63 and the boss supplier as
 * proxykey64. The synthetic-bean, router-initialising and router-finalising tasks read these keys,
 * so this step must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.VertxConfiguration;
        locals[2] = new ArrayList();
        // Slots 2 and 3 hold the same empty ArrayList, which becomes the
        // additionalEventLoopThreads argument.
        locals[3] = locals[2];
        locals[0] = new VertxCoreRecorder();

        Object recorder = locals[0];

        Object config = locals[1];

        Object launchMode = LaunchMode.NORMAL;

        Object shutdown = context.getValue("io.quarkus.runtime.ShutdownContext");

        Object additionalEventLoopThreads = locals[3];

        Object val = context.getValue("proxykey59");
        Object val0 = ((VertxCoreRecorder) recorder).configureVertx((VertxConfiguration) config, (LaunchMode) launchMode, (ShutdownContext) shutdown,
                (List) additionalEventLoopThreads, (ExecutorService) val);
        context.putValue("proxykey62", val0);

        Object val1 = ((VertxCoreRecorder) recorder).mainSupplier();
        context.putValue("proxykey63", val1);

        Object val2 = ((VertxCoreRecorder) recorder).bossSupplier();
        context.putValue("proxykey64", val2);
    }
}
