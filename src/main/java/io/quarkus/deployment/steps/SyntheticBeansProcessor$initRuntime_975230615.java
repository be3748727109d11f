/*
 * Copies eight values that earlier startup tasks stored in the StartupContext into a new map, each
 * under a fixed string key, and passes the map to ArcRecorder.initRuntimeSupplierBeans. deploy
 * records the step name and calls deploy_0 with a three-slot scratch array: slot 1 and slot 2 hold
 * the map, and slot 0 holds the recorder. Each key read here must already be set when this runs.
 * proxykey62, proxykey63 and proxykey64 are stored by VertxCoreProcessor.build, so that task has
 * to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Three slots cover indices 0 to 2, which are the only ones used; writing locals[3] would
        // throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = new HashMap();

        Object toInit = locals[1];

        Object val = context.getValue("proxykey64");
        ((Map) toInit).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", val);

        Object val0 = context.getValue("proxykey62");
        ((Map) toInit).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", val0);

        Object val1 = context.getValue("proxykey66");
        ((Map) toInit).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", val1);

        Object val2 = context.getValue("proxykey37");
        ((Map) toInit).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", val2);

        // Unlike the other entries, this value is read under StartupContext.RAW_COMMAND_LINE_ARGS
        // rather than under a proxykey name.
        Object val3 = context.getValue(StartupContext.RAW_COMMAND_LINE_ARGS);
        ((Map) toInit).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", val3);

        Object val4 = context.getValue("proxykey63");
        ((Map) toInit).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", val4);

        Object val5 = context.getValue("proxykey69");
        ((Map) toInit).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", val5);

        Object val6 = context.getValue("proxykey39");
        ((Map) toInit).put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", val6);

        locals[2] = toInit;
        locals[0] = new ArcRecorder();

        Object recorder = locals[0];

        Object beans = locals[2];

        ((ArcRecorder) recorder).initRuntimeSupplierBeans((Map) beans);
    }
}
