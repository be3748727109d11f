package org.kie.kogito.index.vertx;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.web.runtime.RouteHandler;
import io.vertx.ext.web.RoutingContext;

/**
 * The handler of the /graphql route that VertxWebProcessor.addAdditionalRoutes creates by name:
 * it calls BlockingGraphqlRouterProducer.graphQLHandler.
 */
public class BlockingGraphqlRouterProducer_RouteHandler_graphQLHandler_58e64ac2df61758efa0ee3f8bb1d4ca2a5e87953 extends RouteHandler {

    @Override
    public void invoke(RoutingContext context) {
        Arc.container().instance(BlockingGraphqlRouterProducer.class).get().graphQLHandler(context);
    }
}
