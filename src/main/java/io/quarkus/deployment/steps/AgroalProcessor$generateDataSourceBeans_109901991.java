/*
 * Registers a lazy supplier: nothing reads the configuration or reaches the database until get()
 * is called. Each call reads quarkus.datasource.* again and builds a new pool. Only the JDBC URL
 * is required; the pool size and validation timeout fall back to defaults, and credentials are
 * skipped, when their keys are unset.
 */
package io.quarkus.deployment.steps;

import io.agroal.api.AgroalDataSource;
import io.agroal.api.configuration.AgroalConnectionPoolConfiguration.ConnectionValidator;
import io.agroal.api.configuration.supplier.AgroalConnectionFactoryConfigurationSupplier;
import io.agroal.api.configuration.supplier.AgroalDataSourceConfigurationSupplier;
import io.agroal.api.exceptionsorter.PostgreSQLExceptionSorter;
import io.agroal.api.security.NamePrincipal;
import io.agroal.api.security.SimplePassword;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.sql.SQLException;
import java.time.Duration;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Publishes, under proxykey39, the supplier of the default datasource: an Agroal pool to the
 * PostgreSQL database that quarkus.datasource.* names, which drops the connections that a database
 * restart has broken. The pool is built with Agroal's own API, as the recorder's supplier needs
 * beans this program does not have.
 */
public class AgroalProcessor$generateDataSourceBeans_109901991 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new Supplier<AgroalDataSource>() {
            @Override
            public AgroalDataSource get() {
                org.eclipse.microprofile.config.Config config = ConfigProvider.getConfig();
                AgroalDataSourceConfigurationSupplier dataSource = new AgroalDataSourceConfigurationSupplier();
                // The pool settings chain into the connection-factory settings. maxSize defaults
                // to 20 and the validation timeout to two minutes when their keys are absent.
                // getValue fails when quarkus.datasource.jdbc.url is unset, so no pool is built
                // without a URL.
                AgroalConnectionFactoryConfigurationSupplier connection = dataSource.connectionPoolConfiguration()
                        .maxSize(config.getOptionalValue("quarkus.datasource.jdbc.max-size", Integer.class).orElse(20))
                        .connectionValidator(ConnectionValidator.defaultValidator())
                        .validationTimeout(config.getOptionalValue("quarkus.datasource.jdbc.background-validation-interval",
                                Duration.class).orElse(Duration.ofMinutes(2)))
                        .exceptionSorter(new PostgreSQLExceptionSorter())
                        .connectionFactoryConfiguration()
                        .jdbcUrl(config.getValue("quarkus.datasource.jdbc.url", String.class));
                // The username and password are each optional and applied only when present, so an
                // unset key leaves the factory without that credential.
                config.getOptionalValue("quarkus.datasource.username", String.class).map(NamePrincipal::new)
                        .ifPresent(connection::principal);
                config.getOptionalValue("quarkus.datasource.password", String.class).map(SimplePassword::new)
                        .ifPresent(connection::credential);
                try {
                    // Builds the pool from the finished configuration supplier. The checked
                    // SQLException is rethrown unchecked because Supplier.get cannot declare it.
                    return AgroalDataSource.from(dataSource);
                } catch (SQLException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        // The supplier object itself is published, not a datasource, so no connection is opened
        // during this step.
        context.putValue("proxykey39", locals[0]);
    }
}
