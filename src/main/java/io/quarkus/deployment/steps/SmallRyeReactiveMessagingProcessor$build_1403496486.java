/*
 * Creates the reactive messaging context through SmallRyeReactiveMessagingRecorder and publishes
 * it under proxykey105.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * No mediator, worker, emitter or channel is declared anywhere, so the context gets four empty
 * lists.
 */
public class SmallRyeReactiveMessagingProcessor$build_1403496486 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeReactiveMessagingRecorder();

        Object recorder = locals[0];

        // Four separate new lists are passed, so the recorder never receives null and the lists
        // share no state.
        Object val = ((SmallRyeReactiveMessagingRecorder) recorder).createContext(new ArrayList(), new ArrayList(),
                new ArrayList(), new ArrayList());
        context.putValue("proxykey105", val);
    }
}
