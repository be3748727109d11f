/*
 * Builds the runtime worker pool through ExecutorRecorder from the thread-pool configuration, the
 * shutdown context and a thread factory published by another step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the worker pool from the thread factory under proxykey48 and publishes it under
 * proxykey59, read by VertxCoreProcessor.build, SmallRyeContextPropagationProcessor.build and
 * VertxHttpProcessor.finalizeRouter.
 */
public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.ThreadPoolConfig;
        locals[0] = new ExecutorRecorder();

        Object recorder = locals[0];

        Object shutdown = context.getValue("io.quarkus.runtime.ShutdownContext");

        // The launch mode is fixed to NORMAL instead of being read at runtime, so the pool is
        // always set up as for a normal launch.
        Object launchMode = LaunchMode.NORMAL;

        // The thread factory is only read here, so the step that puts proxykey48 must run first.
        Object threadFactory = context.getValue("proxykey48");

        Object val = ((ExecutorRecorder) recorder).setupRunTime((ShutdownContext) shutdown, (ThreadPoolConfig) locals[1],
                (LaunchMode) launchMode, (ThreadFactory) threadFactory, null);
        // Later steps take the pool from this key, so this step must run before each of them.
        context.putValue("proxykey59", val);
    }
}
