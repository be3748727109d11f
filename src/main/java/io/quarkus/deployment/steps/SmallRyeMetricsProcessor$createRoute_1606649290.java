package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

/**
 * Creates the /q/metrics handlers read by VertxHttpProcessor.initializeRouter: proxykey124 for
 * /metrics/* and proxykey125 for /metrics. The ArC container must be up, as the recorder looks up
 * MetricsRequestHandler.
 */
public class SmallRyeMetricsProcessor$createRoute_1606649290 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeMetricsProcessor.createRoute");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeMetricsRecorder();

        Object recorder = locals[0];

        Object val = ((SmallRyeMetricsRecorder) recorder).handler("/q/metrics");
        context.putValue("proxykey124", val);

        Object val0 = ((SmallRyeMetricsRecorder) recorder).handler("/q/metrics");
        context.putValue("proxykey125", val0);
    }
}
