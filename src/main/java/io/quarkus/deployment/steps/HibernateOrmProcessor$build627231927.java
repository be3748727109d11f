/*
 * Holds the entity list and proxy table that the session-factory step also reads; both are filled
 * once by a static initializer. At startup it maps each entity to the default datasource and hands
 * that map, together with the set of units, to HibernateOrmRecorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.datasource.common.runtime.DataSourceUtil;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.JPAConfigSupport;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.hibernate.proxy.HibernateProxy;
import org.kie.kogito.index.postgresql.model.MilestoneEntity;
import org.kie.kogito.index.postgresql.model.NodeInstanceEntity;
import org.kie.kogito.index.postgresql.model.ProcessInstanceErrorEntity;
import org.kie.kogito.persistence.postgresql.model.CacheEntity;

/**
 * Publishes, under proxykey78, the one persistence unit and the entities that belong to it. PROXIES
 * names the pre-generated lazy proxy of each entity.
 */
public class HibernateOrmProcessor$build627231927 implements StartupTask {

    static final Class<?>[] ENTITIES = { NodeInstanceEntity.class, MilestoneEntity.class, ProcessInstanceErrorEntity.class,
            CacheEntity.class };

    static final PreGeneratedProxies PROXIES = new PreGeneratedProxies();

    static {
        // The suffixes pair with ENTITIES by index, so both arrays must keep the same order and
        // length. For index 0, the proxy class name is NodeInstanceEntity's name plus
        // "$HibernateProxy$" plus the first suffix.
        String[] proxySuffixes = { "CweYvrIn", "gF7I5AJm", "pupx8fdU", "rcZNIMfo" };
        for (int i = 0; i < ENTITIES.length; i++) {
            // Keyed by the entity's class name, each proxy is recorded with HibernateProxy as its
            // single interface.
            PROXIES.getProxies().put(ENTITIES[i].getName(), new PreGeneratedProxies.ProxyClassDetailsHolder(
                    ENTITIES[i].getName() + "$HibernateProxy$" + proxySuffixes[i], Set.of(HibernateProxy.class.getName())));
        }
    }

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmProcessor.build");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = new HashMap();
        // Every entity goes to the same single unit, and the map's keys are class names, matching
        // the keys in PROXIES.
        for (Class<?> entity : ENTITIES) {
            ((Map) locals[1]).put(entity.getName(), Set.of(DataSourceUtil.DEFAULT_DATASOURCE_NAME));
        }
        locals[2] = new JPAConfigSupport(Set.of(DataSourceUtil.DEFAULT_DATASOURCE_NAME), (Map) locals[1]);
        locals[0] = new HibernateOrmRecorder();

        Object recorder = locals[0];

        Object val = ((HibernateOrmRecorder) recorder).jpaConfigSupportSupplier((JPAConfigSupport) locals[2]);
        context.putValue("proxykey78", val);
    }
}
