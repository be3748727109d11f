/*
 * Registers the base metrics and then the vendor metrics through a fresh SmallRyeMetricsRecorder.
 * The step publishes nothing, so no later step reads a value from it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.metrics.runtime.SmallRyeMetricsRecorder;

public class SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeMetricsProcessor.registerBaseAndVendorMetrics");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeMetricsRecorder();

        Object recorder = locals[0];

        ((SmallRyeMetricsRecorder) recorder).registerBaseMetrics();
        ((SmallRyeMetricsRecorder) recorder).registerVendorMetrics();
    }
}
