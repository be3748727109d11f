/*
 * Turns the build-time Jackson configuration into a value through JacksonRecorder and publishes it
 * under proxykey75.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class JacksonProcessor$pushConfigurationBean290634148 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.JacksonBuildTimeConfig;
        locals[0] = new JacksonRecorder();

        Object recorder = locals[0];

        // The step reads nothing from the context, so it does not depend on any other step having
        // run first.
        Object val = ((JacksonRecorder) recorder).jacksonConfigSupport((JacksonBuildTimeConfig) locals[1]);
        context.putValue("proxykey75", val);
    }
}
