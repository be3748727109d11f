/*
 * Creates the two /graphql handlers from class-name strings through VertxWebRecorder.createHandler
 * and wraps each in a route function. The handlers are stored as proxykey108 and proxykey111. The
 * route functions, each built from a RouteMatcher on "/graphql" plus the body handler under
 * proxykey56, are stored as proxykey110 and proxykey112. VertxHttpProcessor.bodyHandler must run
 * first to set proxykey56, and VertxHttpProcessor.initializeRouter reads all four keys afterwards.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.web.runtime.RouteMatcher;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;
import io.vertx.core.Handler;

public class VertxWebProcessor$addAdditionalRoutes1149221838 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxWebProcessor.addAdditionalRoutes");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxWebRecorder();

        Object recorder = locals[0];

        Object val = ((VertxWebRecorder) recorder)
                .createHandler("org.kie.kogito.index.vertx.BlockingGraphqlRouterProducer_RouteHandler_apolloWSHandler_08a09272f869f08e6baa194b6ae486ffb063912a");
        context.putValue("proxykey108", val);
        // Three empty String arrays are made per matcher. Slot 1 is produces, slot 2 httpMethods
        // and slot 3 consumes, so the slot order differs from the constructor's argument order.
        locals[1] = new String[0];
        locals[2] = new String[0];
        locals[3] = new String[0];
        Object httpMethods = locals[2];

        Object consumes = locals[3];

        Object produces = locals[1];

        // The order, 1 here and 2 below, is the only difference between the two matchers. Both
        // share the path /graphql, a null second argument and empty arrays.
        Object order = 1;
        locals[4] = new RouteMatcher("/graphql", null, (String[]) httpMethods, (String[]) consumes, (String[]) produces, (Integer) order);
        locals[5] = locals[4];

        Object matcher = locals[5];

        Object routeHandler = context.getValue("proxykey56");

        Object val0 = ((VertxWebRecorder) recorder).createRouteFunction((RouteMatcher) matcher, (Handler) routeHandler);
        context.putValue("proxykey110", val0);

        Object val1 = ((VertxWebRecorder) recorder)
                .createHandler("org.kie.kogito.index.vertx.BlockingGraphqlRouterProducer_RouteHandler_graphQLHandler_58e64ac2df61758efa0ee3f8bb1d4ca2a5e87953");
        context.putValue("proxykey111", val1);
        locals[6] = new String[0];
        locals[7] = new String[0];
        locals[8] = new String[0];
        Object httpMethods0 = locals[7];

        Object consumes0 = locals[8];

        Object produces0 = locals[6];

        Object order0 = 2;
        locals[9] = new RouteMatcher("/graphql", null, (String[]) httpMethods0, (String[]) consumes0, (String[]) produces0, (Integer) order0);
        locals[10] = locals[9];

        Object matcher0 = locals[10];

        Object routeHandler0 = context.getValue("proxykey56");

        Object val2 = ((VertxWebRecorder) recorder).createRouteFunction((RouteMatcher) matcher0, (Handler) routeHandler0);
        context.putValue("proxykey112", val2);
    }
}
