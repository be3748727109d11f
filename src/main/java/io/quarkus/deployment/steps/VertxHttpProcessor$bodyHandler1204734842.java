/*
 * Creates the HTTP request body handler from Config.HttpConfiguration_2 and stores it as
 * proxykey56. VertxWebProcessor.addAdditionalRoutes reads that key as the handler for both
 * /graphql route functions, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // The finalizeRouter task passes this same Config.HttpConfiguration_2 object, so both
        // steps see one configuration.
        locals[1] = Config.HttpConfiguration_2;
        locals[0] = new VertxHttpRecorder();

        Object recorder = locals[0];

        Object config = locals[1];

        Object val = ((VertxHttpRecorder) recorder).createBodyHandler((HttpConfiguration) config);
        context.putValue("proxykey56", val);
    }
}
