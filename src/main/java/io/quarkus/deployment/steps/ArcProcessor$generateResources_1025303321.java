package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the ArC container, whose beans come from Default_ComponentsProvider, and publishes the
 * bean container under proxykey119 for VertxHttpProcessor.finalizeRouter.
 */
public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        try {
            deploy_0(context, new Object[2]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void deploy_0(StartupContext context, Object[] locals) throws Exception {
        locals[0] = new ArcRecorder();

        Object recorder = locals[0];

        Object shutdown = context.getValue("io.quarkus.runtime.ShutdownContext");

        Object val = ((ArcRecorder) recorder).getContainer((ShutdownContext) shutdown);
        // No bean container listener: nothing in this program registers one.
        locals[1] = new ArrayList();

        Object val0 = ((ArcRecorder) recorder).initBeanContainer((ArcContainer) val, (List) locals[1]);
        context.putValue("proxykey119", val0);
    }
}
