package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The handler of the /graphql route that VertxWebProcessor.addAdditionalRoutes creates by name:
 * it calls BlockingGraphqlRouterProducer.apolloWSHandler.
 */
public class BlockingGraphqlRouterProducer_RouteHandler_apolloWSHandler_08a09272f869f08e6baa194b6ae486ffb063912a extends RouteHandler {

    @Override
    public void invoke(RoutingContext context) {
        Arc.container().instance(BlockingGraphqlRouterProducer.class).get().apolloWSHandler(context);
    }
}
