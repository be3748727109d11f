/*
 * Makes a thread factory through VertxCoreRecorder.createThreadFactory and stores it in the
 * StartupContext under proxykey48. deploy_0 needs only one scratch slot, which holds the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory_1222111958 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxCoreRecorder();

        Object recorder = locals[0];

        Object val = ((VertxCoreRecorder) recorder).createThreadFactory();
        // A later task can fetch the factory only by this exact key.
        context.putValue("proxykey48", val);
    }
}
