package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Publishes the CORS filter's handler under proxykey52; it is null when quarkus.http.cors is off,
 * and VertxHttpProcessor.finalizeRouter then skips the filter.
 */
public class VertxHttpProcessor$cors_1956812358 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.HttpConfiguration_2;
        locals[0] = new CORSRecorder();

        Object recorder = locals[0];

        Object val = ((CORSRecorder) recorder).corsHandler((HttpConfiguration) locals[1]);
        context.putValue("proxykey52", val);
    }
}
