/*
 * Publishes two suppliers that do no work until called. The first builds a new SessionFactory on
 * every call; the second fetches the SessionFactory bean from ArC and opens a new Session from it.
 * buildSessionFactory looks up the AgroalDataSource bean, so the container and the datasource
 * supplier must be ready before the first get. The schema action comes from
 * quarkus.hibernate-orm.database.generation and defaults to none.
 */
package io.quarkus.deployment.steps;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.hibernate.orm.runtime.customized.QuarkusRuntimeProxyFactoryFactory;
import io.quarkus.hibernate.orm.runtime.proxies.ProxyDefinitions;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceInitiator;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.bytecode.spi.ProxyFactoryFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.dialect.PostgreSQL10Dialect;
import org.hibernate.service.spi.ServiceRegistryImplementor;

/**
 * Publishes the suppliers of the SessionFactory (proxykey80) and of a Session (proxykey81). The
 * recorder's suppliers need ArC's JPAConfig, which this program does not have, so the factory is
 * built with Hibernate's own bootstrap over the default datasource and the entities of
 * HibernateOrmProcessor.build, with their pre-generated proxies.
 */
public class HibernateOrmCdiProcessor$generateDataSourceBeans_560149093 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new Supplier<SessionFactory>() {
            @Override
            public SessionFactory get() {
                return buildSessionFactory();
            }
        };
        context.putValue("proxykey80", locals[0]);

        locals[1] = new Supplier<Session>() {
            @Override
            public Session get() {
                // Going through the container means each Session comes from the one SessionFactory
                // bean instead of a newly built factory; each call still opens a fresh Session.
                return Arc.container().instance(SessionFactory.class).get().openSession();
            }
        };
        context.putValue("proxykey81", locals[1]);
    }

    static SessionFactory buildSessionFactory() {
        // A one-element array lets the anonymous initiator below reach the metadata, which is
        // assigned only after the registry has been built.
        Metadata[] metadata = new Metadata[1];
        // Resolving the datasource bean here builds its pool through the synthetic supplier before
        // Hibernate starts.
        StandardServiceRegistryBuilder registry = new StandardServiceRegistryBuilder()
                .applySetting(AvailableSettings.DATASOURCE, Arc.container().instance(AgroalDataSource.class).get())
                .applySetting(AvailableSettings.DIALECT, PostgreSQL10Dialect.class.getName())
                .applySetting(AvailableSettings.HBM2DDL_DATABASE_ACTION, ConfigProvider.getConfig()
                        .getOptionalValue("quarkus.hibernate-orm.database.generation", String.class).orElse("none"))
                // Initiated on first use, once the metadata below is built.
                .addInitiator(new StandardServiceInitiator<ProxyFactoryFactory>() {
                    @Override
                    public Class<ProxyFactoryFactory> getServiceInitiated() {
                        return ProxyFactoryFactory.class;
                    }

                    @Override
                    public ProxyFactoryFactory initiateService(Map configurationValues, ServiceRegistryImplementor registry) {
                        // Pairs the built metadata with PROXIES from the build step's static
                        // table, so each mapped entity gets its pre-generated proxy class.
                        return new QuarkusRuntimeProxyFactoryFactory(
                                ProxyDefinitions.createFromMetadata(metadata[0], HibernateOrmProcessor$build627231927.PROXIES));
                    }
                });
        // registry.build() fixes the settings and the initiator above into the service registry
        // that the metadata is bound to.
        MetadataSources sources = new MetadataSources(registry.build());
        // Only the classes in ENTITIES are mapped; a class left out of that array is unknown to
        // the factory.
        for (Class<?> entity : HibernateOrmProcessor$build627231927.ENTITIES) {
            sources.addAnnotatedClass(entity);
        }
        metadata[0] = sources.buildMetadata();
        return metadata[0].buildSessionFactory();
    }
}
