/*
 * Builds one executable GraphQL schema from a classpath resource when the bean is constructed, and
 * wraps it in two Vert.x handlers, one per transport; the route handler classes call these through
 * the two public methods. Each Query field's fetcher calls list. list loads every row of one
 * entity class in a new Hibernate session off the event loop and returns a CompletionStage, which
 * graphql-java waits on before answering.
 */
package org.kie.kogito.index.vertx;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletionStage;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.persistence.criteria.CriteriaQuery;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.kie.kogito.index.postgresql.model.MilestoneEntity;
import org.kie.kogito.index.postgresql.model.NodeInstanceEntity;
import org.kie.kogito.index.postgresql.model.ProcessInstanceErrorEntity;

import graphql.GraphQL;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import io.vertx.core.Vertx;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.handler.graphql.ApolloWSHandler;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

/**
 * Serves the index's GraphQL schema on /graphql: over WebSocket with the Apollo protocol, and over
 * plain HTTP. Each query lists the rows of one entity from PostgreSQL, on a worker thread.
 */
@ApplicationScoped
public class BlockingGraphqlRouterProducer {

    private final SessionFactory sessionFactory;
    private final ApolloWSHandler apolloWSHandler;
    private final GraphQLHandler graphQLHandler;

    @Inject
    public BlockingGraphqlRouterProducer(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
        // Built once per bean, and both handlers share this GraphQL instance, so HTTP and
        // WebSocket clients see the same schema and fetchers.
        GraphQL graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(schema(),
                RuntimeWiring.newRuntimeWiring().type("Query", query -> query
                        .dataFetcher("NodeInstances", env -> list(NodeInstanceEntity.class))
                        .dataFetcher("Milestones", env -> list(MilestoneEntity.class))
                        .dataFetcher("ProcessInstanceErrors", env -> list(ProcessInstanceErrorEntity.class))).build()))
                .build();
        this.apolloWSHandler = ApolloWSHandler.create(graphQL);
        this.graphQLHandler = GraphQLHandler.create(graphQL);
    }

    public void apolloWSHandler(RoutingContext context) {
        apolloWSHandler.handle(context);
    }

    public void graphQLHandler(RoutingContext context) {
        graphQLHandler.handle(context);
    }

    /** Runs on a worker thread, also when a WebSocket query arrives on the event loop. */
    private <T> CompletionStage<List<T>> list(Class<T> entity) {
        // Vertx.currentContext() is null off a Vert.x thread, so list must run from a handler's
        // thread. With ordered set to false, blocking jobs from one context run side by side
        // instead of queueing, so a query waiting on a database lock does not hold up the next.
        return Vertx.currentContext().<List<T>> executeBlocking(promise -> {
            // Each call opens a new session and closes it once the rows are read; an exception
            // thrown here fails the promise and so the field.
            try (Session session = sessionFactory.openSession()) {
                CriteriaQuery<T> query = session.getCriteriaBuilder().createQuery(entity);
                // A root with no selection or predicate, so the query returns every row of the
                // entity.
                query.from(entity);
                promise.complete(session.createQuery(query).getResultList());
            }
        }, false).toCompletionStage();
    }

    private static TypeDefinitionRegistry schema() {
        try (InputStream schema = BlockingGraphqlRouterProducer.class.getResourceAsStream("/graphql/schema.graphqls")) {
            return new SchemaParser().parse(new InputStreamReader(schema, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
