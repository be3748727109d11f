package io.quarkus.runtime.generated;

import io.quarkus.datasource.runtime.DataSourceBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.time.ZoneId;
import java.util.HashMap;
import java.util.Optional;

/**
 * The config roots that the start-up tasks read, filled once from application.properties, system
 * properties and the environment. ConfigInstantiator derives each root's prefix from its class
 * name, so the build-time roots whose @ConfigRoot name differs keep their defaults; the datasource and
 * Jackson build-time roots, which it cannot fill, get them by hand.
 */
public class Config {

    public static final VertxConfiguration VertxConfiguration = new VertxConfiguration();
    public static final HttpConfiguration HttpConfiguration_2 = new HttpConfiguration();
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = new HttpBuildTimeConfig();
    public static final LiveReloadConfig LiveReloadConfig_2 = new LiveReloadConfig();
    public static final ShutdownConfig ShutdownConfig = new ShutdownConfig();
    public static final ThreadPoolConfig ThreadPoolConfig = new ThreadPoolConfig();
    public static final TlsConfig TlsConfig = new TlsConfig();
    public static final OidcConfig OidcConfig = new OidcConfig();
    public static final DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig = new DataSourcesBuildTimeConfig();
    public static final JacksonBuildTimeConfig JacksonBuildTimeConfig = new JacksonBuildTimeConfig();

    static {
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
        QuarkusConfigFactory.setConfig(config);
        for (Object root : new Object[] { VertxConfiguration, HttpConfiguration_2, HttpBuildTimeConfig, LiveReloadConfig_2,
                ShutdownConfig, ThreadPoolConfig, TlsConfig, OidcConfig }) {
            ConfigInstantiator.handleObject(root);
        }
        // The default tenant's items sit directly under quarkus.oidc (@ConfigItem(name = PARENT)).
        OidcConfig.defaultTenant.tenantEnabled = config.getOptionalValue("quarkus.oidc.tenant-enabled", Boolean.class)
                .orElse(true);
        DataSourcesBuildTimeConfig.defaultDataSource = new DataSourceBuildTimeConfig();
        DataSourcesBuildTimeConfig.namedDataSources = new HashMap<>();
        JacksonBuildTimeConfig.failOnEmptyBeans = true;
        JacksonBuildTimeConfig.timezone = Optional.of(ZoneId.of("UTC"));
    }
}
