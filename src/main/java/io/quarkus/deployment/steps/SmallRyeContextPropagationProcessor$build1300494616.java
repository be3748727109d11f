/*
 * Builds the managed executor over the worker pool and publishes it under proxykey66.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeContextPropagationRecorder();

        Object recorder = locals[0];

        // The worker pool put by ThreadPoolSetup.createExecutor.
        Object executor = context.getValue("proxykey59");

        // The pool is only read here, so ThreadPoolSetup.createExecutor must run before this step,
        // and the value under that key must be an ExecutorService or the cast fails.
        Object val = ((SmallRyeContextPropagationRecorder) recorder).initializeManagedExecutor((ExecutorService) executor);
        context.putValue("proxykey66", val);
    }
}
