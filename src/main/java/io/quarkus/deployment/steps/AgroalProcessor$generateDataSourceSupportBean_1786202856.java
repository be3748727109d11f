/*
 * Builds a map with a single entry keyed by the default datasource name, wraps it in
 * DataSourceSupport and passes it to AgroalRecorder; the supplier the recorder returns is what
 * gets published.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.datasource.common.runtime.DataSourceUtil;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Describes the one default PostgreSQL datasource and publishes its supplier under proxykey26.
 */
public class AgroalProcessor$generateDataSourceSupportBean_1786202856 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // Both the key and the entry's own name are DataSourceUtil.DEFAULT_DATASOURCE_NAME, the
        // only datasource described.
        locals[1] = new HashMap();
        ((Map) locals[1]).put(DataSourceUtil.DEFAULT_DATASOURCE_NAME, new DataSourceSupport.Entry(
                DataSourceUtil.DEFAULT_DATASOURCE_NAME, "postgresql", "org.postgresql.Driver", true));
        locals[2] = new DataSourceSupport(false, false, (Map) locals[1]);
        // Filled last but read first below as the recorder; the three slots hold the recorder, the
        // map and the support object.
        locals[0] = new AgroalRecorder();

        Object recorder = locals[0];

        Object val = ((AgroalRecorder) recorder).dataSourceSupportSupplier((DataSourceSupport) locals[2]);
        context.putValue("proxykey26", val);
    }
}
