/*
 * Completes HTTP routing after the routes are registered. deploy_0 first creates the
 * graceful-shutdown handler and stores it as proxykey130. It then mounts the router under
 * proxykey128 on the router under proxykey127 with the prefix "/q/". Next it builds three
 * prioritised filters and calls finalizeRouter with them, the bean container, the Vert.x supplier,
 * configuration objects and the executor. Both routers come from
 * VertxHttpProcessor.initializeRouter and proxykey62 comes from VertxCoreProcessor.build, so those
 * tasks must run first; proxykey130 is written and read back within this step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Thirteen slots cover indices 0 to 12. Slot 0 is the recorder, slots 1 to 6 the three
        // filters (each stored twice), slots 7 and 8 the list, and slots 9 to 12 the live-reload
        // config, the empty Optional, the HTTP config and the shutdown config.
        deploy_0(context, new Object[13]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();

        Object recorder = locals[0];

        Object val = ((VertxHttpRecorder) recorder).createGracefulShutdownHandler();
        // Storing the handler in the context lets the finalizeRouter call below fetch it back
        // under proxykey130 as gracefulShutdownHandler.
        context.putValue("proxykey130", val);
        Object httpRouter = context.getValue("proxykey127");
        Object frameworkRouter = context.getValue("proxykey128");
        ((VertxHttpRecorder) recorder).mountFrameworkRouter((RuntimeValue) httpRouter, (RuntimeValue) frameworkRouter, "/q/");

        // A capacity of 3 matches the three filters added below.
        locals[7] = new ArrayList(3);

        locals[1] = new Filters.SimpleFilter();
        Object resFilter = locals[1];

        Object val1 = context.getValue("proxykey41");
        ((Filters.SimpleFilter) resFilter).setHandler((Handler) val1);
        ((Filters.SimpleFilter) resFilter).setPriority(200);
        locals[2] = resFilter;

        locals[3] = new Filters.SimpleFilter();
        Object resFilter0 = locals[3];

        Object val3 = context.getValue("proxykey42");
        ((Filters.SimpleFilter) resFilter0).setHandler((Handler) val3);
        ((Filters.SimpleFilter) resFilter0).setPriority(100);
        locals[4] = resFilter0;

        locals[5] = new Filters.SimpleFilter();
        Object resFilter1 = locals[5];

        Object val5 = context.getValue("proxykey52");
        ((Filters.SimpleFilter) resFilter1).setHandler((Handler) val5);
        ((Filters.SimpleFilter) resFilter1).setPriority(300);
        locals[6] = resFilter1;
        // The list keeps insertion order, with priorities 200, 100, 300; nothing in this step
        // sorts it by priority.
        Object filters = locals[7];

        ((Collection) filters).add(locals[2]);
        ((Collection) filters).add(locals[4]);
        ((Collection) filters).add(locals[6]);

        locals[8] = filters;
        locals[9] = Config.LiveReloadConfig_2;
        // No main router: the root path is "/", so the HTTP router is the main one.
        Object val7 = Optional.empty();
        locals[10] = val7;
        locals[11] = Config.HttpConfiguration_2;
        locals[12] = Config.ShutdownConfig;
        // proxykey119 and proxykey121 are read straight from the context and cast at the call to
        // BeanContainer and Consumer; a value of another type fails there with ClassCastException.
        Object beanContainer = context.getValue("proxykey119");
        Object defaultRouteHandler = context.getValue("proxykey121");
        Object filterList = locals[8];
        Object vertx = context.getValue("proxykey62");
        Object liveReloadConfig = locals[9];
        Object mainRouterRuntimeValue = locals[10];
        Object httpRouterRuntimeValue = context.getValue("proxykey127");
        Object launchMode = LaunchMode.NORMAL;
        // No body handler is required, so the one that follows is null.
        Object requireBodyHandler = false;
        Object httpConfiguration = locals[11];
        Object gracefulShutdownHandler = context.getValue("proxykey130");
        Object shutdownConfig = locals[12];
        // This is the same executor under proxykey59 that VertxCoreProcessor.build passes to
        // configureVertx.
        Object executor = context.getValue("proxykey59");
        ((VertxHttpRecorder) recorder).finalizeRouter((BeanContainer) beanContainer, (Consumer) defaultRouteHandler, (List) filterList,
                (Supplier) vertx, (LiveReloadConfig) liveReloadConfig, (Optional) mainRouterRuntimeValue,
                (RuntimeValue) httpRouterRuntimeValue, "/", (LaunchMode) launchMode, (Boolean) requireBodyHandler, null,
                (HttpConfiguration) httpConfiguration, (GracefulShutdownFilter) gracefulShutdownHandler, (ShutdownConfig) shutdownConfig,
                (Executor) executor);
    }
}
