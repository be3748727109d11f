/*
 * Boots the program in two phases that share one StartupContext. The static block runs the first
 * group of tasks once per class load, and doStart runs the second group on each start, after
 * storing the command-line arguments. Each task reads values that earlier tasks put into the
 * context by key, so the order inside each list matters. doStop closes the context.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;

/**
 * Runs the start-up tasks in the order their context values need: the static-init tasks once,
 * when the class is loaded, and the runtime tasks on start.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by both phases and by every task; values put here stay readable by later tasks until
     * doStop closes the context.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        // Runs during class initialization, before the constructor and before doStart, so these
        // tasks run once even if several instances are created.
        run(new ArcProcessor$generateResources_1025303321(),
                new AgroalProcessor$generateDataSourceSupportBean_1786202856(),
                new AgroalProcessor$addHealthCheck147673060(),
                new JacksonProcessor$pushConfigurationBean290634148(),
                new HibernateOrmProcessor$build627231927(),
                new HibernateOrmCdiProcessor$generateDataSourceBeans_560149093(),
                new SmallRyeReactiveMessagingProcessor$build_1403496486(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new SmallRyeMetricsProcessor$createRoute_1606649290(),
                new VertxCoreProcessor$createVertxThreadFactory_1222111958());
    }

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }

    /**
     * Runs the tasks one by one, in the given order. An exception from one task ends the loop, so
     * the tasks after it never run.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Application.stop runs the shutdown listeners; this program registers none.
        new ShutdownRecorder().setListeners(new ArrayList<>(), Config.ShutdownConfig);
        // The HTTP tasks come last: the CORS, body and route handlers are produced before the
        // router is initialized and finalized, and openSocket starts the server only after that.
        run(new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new HttpSecurityProcessor$initBasicAuth583370107(),
                new AgroalProcessor$generateDataSourceBeans_109901991(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new OidcBuildStep$setup_635434700(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new SmallRyeMetricsProcessor$registerBaseAndVendorMetrics349750083(),
                new VertxHttpProcessor$cors_1956812358(),
                new VertxHttpProcessor$bodyHandler1204734842(),
                new VertxWebProcessor$addAdditionalRoutes1149221838(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new VertxHttpProcessor$openSocket_2064782366());
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "index-service-postgresql";
    }
}
