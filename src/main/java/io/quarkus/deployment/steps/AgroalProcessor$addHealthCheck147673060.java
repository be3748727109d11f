/*
 * Startup task that names its step and then has a fresh AgroalRecorder turn the build-time
 * datasource configuration into the exclusion value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Publishes, under proxykey35, the datasources that the readiness check leaves out.
 */
public class AgroalProcessor$addHealthCheck147673060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.addHealthCheck");
        // The array has two slots for what deploy_0 fills: the recorder in slot 0 and the
        // configuration in slot 1.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.DataSourcesBuildTimeConfig;
        locals[0] = new AgroalRecorder();

        Object recorder = locals[0];

        Object val = ((AgroalRecorder) recorder).dataSourcesExcludedFromHealthChecks((DataSourcesBuildTimeConfig) locals[1]);
        context.putValue("proxykey35", val);
    }
}
