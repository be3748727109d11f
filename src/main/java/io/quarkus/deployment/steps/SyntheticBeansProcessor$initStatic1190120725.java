/*
 * Gathers seven values from the StartupContext into a new map under fixed string keys and passes
 * it to ArcRecorder.initStaticSupplierBeans. This mirrors the runtime map built in the initRuntime
 * task. deploy records the step name and runs deploy_0 with a three-slot array: slot 1 and slot 2
 * hold the map, and slot 0 holds the recorder. Each proxykey value read here has to be stored by a
 * task that runs earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // All keys are distinct, so no put overwrites another. A HashMap keeps no insertion order,
        // so the sequence of puts below does not decide the order in which the recorder sees the
        // entries.
        locals[1] = new HashMap();

        Object toInit = locals[1];

        Object val = context.getValue("proxykey105");
        ((Map) toInit)
                .put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                        val);

        Object val0 = context.getValue("proxykey35");
        ((Map) toInit).put("io_quarkus_datasource_runtime_DataSourcesExcludedFromHealthChecks_97d170e1550eee4afc0af065b78cda302a97674c", val0);

        Object val1 = context.getValue("proxykey80");
        ((Map) toInit).put("org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", val1);

        Object val2 = context.getValue("proxykey78");
        ((Map) toInit).put("io_quarkus_hibernate_orm_runtime_JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", val2);

        Object val3 = context.getValue("proxykey75");
        ((Map) toInit).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", val3);

        Object val4 = context.getValue("proxykey81");
        ((Map) toInit).put("org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", val4);

        Object val5 = context.getValue("proxykey26");
        ((Map) toInit).put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", val5);

        locals[2] = toInit;
        locals[0] = new ArcRecorder();

        Object recorder = locals[0];

        Object beans = locals[2];

        ((ArcRecorder) recorder).initStaticSupplierBeans((Map) beans);
    }
}
