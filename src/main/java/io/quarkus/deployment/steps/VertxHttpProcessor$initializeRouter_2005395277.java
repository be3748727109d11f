/*
 * Reads proxykey62 from VertxCoreProcessor.build and proxykey108, proxykey110, proxykey111 and
 * proxykey112 from VertxWebProcessor.addAdditionalRoutes, so it runs after both. deploy_0 calls
 * initializeRouter twice and stores the results as proxykey127 and proxykey128. Each route is then
 * added with one addRoute call that takes a router, a route function, a handler and a HandlerType.
 * Health and metrics routes are built here as BasicRoute objects with fixed paths, while the
 * /graphql route functions and handlers come ready-made from the context. The finalizeRouter task
 * reads both router keys later.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Creates two routers from one Vert.x supplier, then registers the health, /graphql and metrics
 * routes on them. Every route is BLOCKING but the WebSocket one, /graphql with order 1.
 */
public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Twenty-five slots cover indices 0 to 24. Each health route uses four slots (route and
        // handler, each stored twice), and each metrics route uses two.
        deploy_0(context, new Object[25]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        Object vertx = context.getValue("proxykey62");

        Object recorder = locals[0];

        Object val = ((VertxHttpRecorder) recorder).initializeRouter((Supplier) vertx);
        // The first router goes under proxykey127. It gets the two /graphql routes and is passed
        // to finalizeRouter as the HTTP router.
        context.putValue("proxykey127", val);

        Object vertx0 = context.getValue("proxykey62");

        val = ((VertxHttpRecorder) recorder).initializeRouter((Supplier) vertx0);
        // proxykey128 receives every health and metrics route below and is later passed, with the
        // prefix "/q/", to mountFrameworkRouter in the finalizeRouter task.
        context.putValue("proxykey128", val);

        locals[1] = new BasicRoute();

        Object healthRoute = locals[1];

        ((BasicRoute) healthRoute).setPath("/health");
        locals[2] = healthRoute;

        locals[3] = new SmallRyeHealthHandler();
        locals[4] = locals[3];

        // The router is fetched again for each route instead of being kept in a variable; every
        // such fetch for health and metrics uses proxykey128.
        Object frameworkRouter = context.getValue("proxykey128");

        Object route = locals[2];

        Object handler = locals[4];

        // Each health handler is a plain new instance with no configuration passed in, and each is
        // registered as BLOCKING.
        Object blocking = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter, (Function) route, (Handler) handler, (HandlerType) blocking);

        locals[5] = new BasicRoute();

        Object healthRoute0 = locals[5];

        ((BasicRoute) healthRoute0).setPath("/health/live");
        locals[6] = healthRoute0;

        locals[7] = new SmallRyeLivenessHandler();
        locals[8] = locals[7];

        Object frameworkRouter0 = context.getValue("proxykey128");

        Object route0 = locals[6];

        Object handler0 = locals[8];

        Object blocking0 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter0, (Function) route0, (Handler) handler0, (HandlerType) blocking0);

        locals[9] = new BasicRoute();

        Object healthRoute1 = locals[9];

        ((BasicRoute) healthRoute1).setPath("/health/ready");
        locals[10] = healthRoute1;

        locals[11] = new SmallRyeReadinessHandler();
        locals[12] = locals[11];

        Object frameworkRouter1 = context.getValue("proxykey128");

        Object route1 = locals[10];

        Object handler1 = locals[12];

        Object blocking1 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter1, (Function) route1, (Handler) handler1, (HandlerType) blocking1);

        locals[13] = new BasicRoute();

        Object healthRoute2 = locals[13];

        ((BasicRoute) healthRoute2).setPath("/health/group");
        locals[14] = healthRoute2;

        locals[15] = new SmallRyeHealthGroupHandler();
        locals[16] = locals[15];

        Object frameworkRouter2 = context.getValue("proxykey128");

        Object route2 = locals[14];

        Object handler2 = locals[16];

        Object blocking2 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter2, (Function) route2, (Handler) handler2, (HandlerType) blocking2);

        locals[17] = new BasicRoute();

        Object healthRoute3 = locals[17];

        ((BasicRoute) healthRoute3).setPath("/health/well");
        locals[18] = healthRoute3;

        locals[19] = new SmallRyeWellnessHandler();
        locals[20] = locals[19];

        Object frameworkRouter3 = context.getValue("proxykey128");

        Object route3 = locals[18];

        Object handler3 = locals[20];

        Object blocking3 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter3, (Function) route3, (Handler) handler3, (HandlerType) blocking3);

        // The two /graphql routes go on proxykey127, not on proxykey128, which holds the health
        // and metrics routes.
        Object httpRouter4 = context.getValue("proxykey127");

        // proxykey110 is the order-1 /graphql route function and proxykey108 is its handler;
        // addAdditionalRoutes stores both.
        Object route4 = context.getValue("proxykey110");

        Object handler4 = context.getValue("proxykey108");

        // A WebSocket upgrade must happen on the event loop, before the body handler's resumed request
        // ends: from a worker thread it fails with "Request has already been read".
        Object handlerType4 = HandlerType.NORMAL;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) httpRouter4, (Function) route4, (Handler) handler4, (HandlerType) handlerType4);

        Object httpRouter5 = context.getValue("proxykey127");

        // This pairs the order-2 /graphql route function with handler proxykey111.
        Object route5 = context.getValue("proxykey112");

        Object handler5 = context.getValue("proxykey111");

        Object blocking5 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) httpRouter5, (Function) route5, (Handler) handler5, (HandlerType) blocking5);

        locals[21] = new BasicRoute();

        Object metricsWildcardRoute = locals[21];

        ((BasicRoute) metricsWildcardRoute).setPath("/metrics/*");
        locals[22] = metricsWildcardRoute;

        Object frameworkRouter6 = context.getValue("proxykey128");

        Object route6 = locals[22];

        Object handler6 = context.getValue("proxykey124");

        Object blocking6 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter6, (Function) route6, (Handler) handler6, (HandlerType) blocking6);

        locals[23] = new BasicRoute();

        Object metricsRoute = locals[23];

        ((BasicRoute) metricsRoute).setPath("/metrics");
        locals[24] = metricsRoute;

        Object frameworkRouter7 = context.getValue("proxykey128");

        Object route7 = locals[24];

        Object handler7 = context.getValue("proxykey125");

        Object blocking7 = HandlerType.BLOCKING;

        ((VertxHttpRecorder) recorder).addRoute((RuntimeValue) frameworkRouter7, (Function) route7, (Handler) handler7, (HandlerType) blocking7);
    }
}
