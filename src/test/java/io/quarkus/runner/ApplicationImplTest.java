/*
 * Starts the whole program in this JVM once for the class, against a PostgreSQL database named
 * test on localhost:5432, and seeds one row of each entity. It then checks the program from
 * outside with the JDK HTTP and WebSocket clients: metrics, health, recovery after dropped
 * connections, GraphQL over both transports, and the pre-built Hibernate proxies. One test starts
 * a second JVM against a database that cannot be reached.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.hibernate.ObjectNotFoundException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.index.postgresql.model.MilestoneEntity;
import org.kie.kogito.index.postgresql.model.MilestoneEntity$HibernateProxy$gF7I5AJm;
import org.kie.kogito.index.postgresql.model.NodeInstanceEntity;
import org.kie.kogito.index.postgresql.model.NodeInstanceEntity$HibernateProxy$CweYvrIn;
import org.kie.kogito.index.postgresql.model.ProcessInstanceErrorEntity;
import org.kie.kogito.index.postgresql.model.ProcessInstanceErrorEntity$HibernateProxy$pupx8fdU;
import org.kie.kogito.persistence.postgresql.model.CacheEntity;
import org.kie.kogito.persistence.postgresql.model.CacheEntity$HibernateProxy$rcZNIMfo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.quarkus.arc.Arc;

/**
 * Starts the program through ApplicationImpl, on the test database, and drives it as a client
 * would.
 */
class ApplicationImplTest {

    static final String URL = "http://localhost:18080";
    static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * The seeded node's entry time; it is compared with isEqual because equals on ZonedDateTime
     * also compares the zone.
     */
    static final ZonedDateTime ENTER = ZonedDateTime.of(2026, 12, 1, 10, 0, 0, 0, ZoneOffset.UTC);
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // Set before the program starts: Config reads system properties once, when it is first
        // loaded during start-up, so settings made later would be ignored.
        System.setProperty("quarkus.http.port", "18080");
        System.setProperty("quarkus.datasource.jdbc.url", "jdbc:postgresql://localhost:5432/test");
        // A one-second background validation lets the pool notice dead connections quickly, which
        // the recovery test relies on.
        System.setProperty("quarkus.datasource.jdbc.background-validation-interval", "1S");
        application = new ApplicationImpl();
        application.start(new String[0]);

        try (Session session = sessionFactory().openSession()) {
            session.beginTransaction();
            // Clears the four tables so each run sees only the rows seeded below, which keeps the
            // exact JSON answers in the tests valid.
            for (String entity : new String[] { "NodeInstanceEntity", "MilestoneEntity", "ProcessInstanceErrorEntity",
                    "CacheEntity" }) {
                session.createQuery("delete from " + entity).executeUpdate();
            }
            MilestoneEntity milestone = new MilestoneEntity();
            milestone.setId("m1");
            milestone.setName("Review");
            milestone.setStatus("ACTIVE");
            NodeInstanceEntity node = new NodeInstanceEntity();
            node.setId("n1");
            node.setName("Start");
            node.setNodeId("1");
            node.setType("StartNode");
            node.setDefinitionId("_start");
            node.setEnter(ENTER);
            CacheEntity cache = new CacheEntity("orders", "o1");
            cache.setValue(new ObjectMapper().createObjectNode().put("total", 42));
            session.persist(milestone);
            session.persist(node);
            session.persist(cache);
            // ProcessInstanceErrorEntity has no setter for its key, so this row is inserted
            // through SQL with positional parameters.
            session.createNativeQuery("insert into processes_errors (process_instance_id, node_definition_id, message)"
                    + " values (?1, ?2, ?3)").setParameter(1, "p1").setParameter(2, "_task").setParameter(3, "failed")
                    .executeUpdate();
            // None of the seeded rows is visible to the server's own sessions before this commit.
            session.getTransaction().commit();
        }
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    /**
     * The program's own SessionFactory bean, taken from the Arc container that start created; it
     * is only usable between start and stop.
     */
    static SessionFactory sessionFactory() {
        return Arc.container().instance(SessionFactory.class).get();
    }

    static HttpResponse<String> get(String url) throws Exception {
        return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The body of the answer to a GraphQL query posted to /graphql. */
    static String graphql(String query) throws Exception {
        // The query is pasted into a JSON string without escaping, so it must not contain double
        // quotes or backslashes.
        return CLIENT.send(HttpRequest.newBuilder(URI.create(URL + "/graphql")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"query\":\"" + query + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void servesMetricsAndGraphqlOverHttp() throws Exception {
        HttpResponse<String> metrics = CLIENT.send(HttpRequest.newBuilder(URI.create(URL + "/q/metrics")).header("Accept", "*/*").build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, metrics.statusCode());
        // A # TYPE line for a base_ metric shows the base metrics are registered; the body serves
        // as the failure message.
        assertTrue(metrics.body().contains("# TYPE base_"), metrics.body());

        // Exact match: the one seeded milestone, with fields in the order the query asks for them.
        assertEquals("{\"data\":{\"Milestones\":[{\"id\":\"m1\",\"name\":\"Review\",\"status\":\"ACTIVE\"}]}}",
                graphql("{ Milestones { id name status } }"));
    }

    @Test
    void reportsHealthAndReadinessDownWithoutDatabase() throws Exception {
        // Both the overall and the readiness responses list the datasource check as UP against the
        // test database. The text match depends on the exact indentation of the pretty-printed
        // JSON.
        for (String path : new String[] { "/q/health", "/q/health/ready" }) {
            HttpResponse<String> health = get(URL + path);
            assertEquals(200, health.statusCode());
            assertTrue(health.body().contains("\"name\": \"Database connections health check\",\n"
                    + "            \"status\": \"UP\""), health.body());
        }
        // These responses only have to report UP somewhere in the body.
        for (String path : new String[] { "/q/health/live", "/q/health/group", "/q/health/well" }) {
            HttpResponse<String> health = get(URL + path);
            assertEquals(200, health.statusCode());
            assertTrue(health.body().contains("\"status\": \"UP\""), health.body());
        }

        // A second JVM with the same classpath, on port 18081, whose datasource points at port 1
        // on localhost; its output is discarded.
        Process down = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=18081",
                "-Dquarkus.datasource.jdbc.url=jdbc:postgresql://localhost:1/test", ApplicationImpl.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            HttpResponse<String> ready = null;
            // Polls up to 120 times, 500 ms apart (about a minute); a refused connection means
            // that server is not listening yet.
            for (int i = 0; ready == null && i < 120; i++) {
                try {
                    ready = get("http://localhost:18081/q/health/ready");
                } catch (ConnectException notYet) {
                    Thread.sleep(500);
                }
            }
            // Readiness must answer 503 with a DOWN status while the database cannot be reached.
            assertEquals(503, ready.statusCode());
            assertTrue(ready.body().contains("\"status\": \"DOWN\""), ready.body());
        } finally {
            // Stops the second JVM even when an assertion fails, so its port is freed.
            down.destroy();
            down.waitFor(30, TimeUnit.SECONDS);
        }
    }

    @Test
    void recoversWhenTheDatabaseDropsItsConnections() throws Exception {
        // First confirms that a query and readiness both work before the connections are cut.
        String answer = "{\"data\":{\"Milestones\":[{\"id\":\"m1\"}]}}";
        assertEquals(answer, graphql("{ Milestones { id } }"));
        assertEquals(200, get(URL + "/q/health/ready").statusCode());

        // What a database restart does to the pooled connections.
        try (Connection admin = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "postgres", "")) {
            // pg_terminate_backend ends every backend of the test database, pooled ones included;
            // the admin connection is on the postgres database, so it is not among them.
            admin.createStatement().execute("select pg_terminate_backend(pid) from pg_stat_activity where datname = 'test'");
        }
        // Three seconds cover several runs of the one-second background validation set in start.
        Thread.sleep(3000);
        assertEquals(200, get(URL + "/q/health/ready").statusCode());
        // Readiness and a real query must both work again without restarting the program.
        assertEquals(answer, graphql("{ Milestones { id } }"));
    }

    /** The next message of the server, keep-alives left out. */
    static String next(BlockingQueue<String> messages) throws InterruptedException {
        // Waits up to 10 s per message and returns null on timeout, which fails the caller's
        // assertion. Keep-alives are skipped by calling itself again.
        String message = messages.poll(10, TimeUnit.SECONDS);
        return "{\"type\":\"ka\"}".equals(message) ? next(messages) : message;
    }

    @Test
    void servesGraphqlOverWebSocket() throws Exception {
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        // Asks for the graphql-ws sub-protocol, the one openSocket passes to the server.
        WebSocket socket = CLIENT.newWebSocketBuilder().subprotocols("graphql-ws")
                .buildAsync(URI.create("ws://localhost:18080/graphql"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        messages.add(data.toString());
                        // Requests one more message after each one; without this the listener
                        // receives nothing after the first text.
                        webSocket.request(1);
                        return null;
                    }
                }).get(10, TimeUnit.SECONDS);
        // In the Apollo protocol the client opens with connection_init and waits for
        // connection_ack before it sends queries.
        socket.sendText("{\"type\":\"connection_init\",\"payload\":{}}", true).get();
        assertEquals("{\"type\":\"connection_ack\"}", next(messages));

        socket.sendText("{\"id\":\"1\",\"type\":\"start\",\"payload\":{\"query\":\"{ NodeInstances { id name } }\"}}", true);
        // A finished query answers with one data message for its id, followed by complete.
        assertEquals("{\"id\":\"1\",\"type\":\"data\",\"payload\":{\"data\":{\"NodeInstances\":[{\"id\":\"n1\",\"name\":\"Start\"}]}}}",
                next(messages));
        assertEquals("{\"id\":\"1\",\"type\":\"complete\"}", next(messages));

        // color is not a field of NodeInstances. The answer may be an error message, or a data
        // message carrying errors followed by complete; both forms are accepted.
        socket.sendText("{\"id\":\"2\",\"type\":\"start\",\"payload\":{\"query\":\"{ NodeInstances { color } }\"}}", true);
        String invalid = next(messages);
        assertTrue(invalid.startsWith("{\"id\":\"2\",\"type\":\"error\"") || invalid.contains("\"errors\""), invalid);
        // The quoted "error" matches only the error type value, not the errors key, so this branch
        // handles the data-with-errors case.
        if (!invalid.contains("\"error\"")) {
            assertEquals("{\"id\":\"2\",\"type\":\"complete\"}", next(messages));
        }

        // A query that waits on the database holds up no other on the same connection.
        try (Session lock = sessionFactory().openSession()) {
            lock.beginTransaction();
            // Holds an exclusive lock on milestones until the rollback, so query 3's select blocks
            // in its worker.
            lock.createNativeQuery("lock table milestones in access exclusive mode").executeUpdate();
            // get() waits until query 3 has been sent, so it goes out before query 4.
            socket.sendText("{\"id\":\"3\",\"type\":\"start\",\"payload\":{\"query\":\"{ Milestones { id } }\"}}", true).get();
            socket.sendText("{\"id\":\"4\",\"type\":\"start\",\"payload\":{\"query\":\"{ NodeInstances { id } }\"}}", true);
            // Query 4 is answered while query 3 is still blocked, which works only because list
            // runs its blocking jobs unordered.
            assertEquals("{\"id\":\"4\",\"type\":\"data\",\"payload\":{\"data\":{\"NodeInstances\":[{\"id\":\"n1\"}]}}}",
                    next(messages));
            assertEquals("{\"id\":\"4\",\"type\":\"complete\"}", next(messages));
            lock.getTransaction().rollback();
        }
        // Once the rollback releases the lock, query 3 finishes with the seeded milestone.
        assertEquals("{\"id\":\"3\",\"type\":\"data\",\"payload\":{\"data\":{\"Milestones\":[{\"id\":\"m1\"}]}}}",
                next(messages));
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "");
    }

    @Test
    void handsOutPreGeneratedProxiesThatLoadTheRow() {
        try (Session session = sessionFactory().openSession()) {
            // getReference returns an uninitialized proxy. The class check shows it is the
            // pre-built proxy class, and the getters then load the row.
            MilestoneEntity milestone = session.getReference(MilestoneEntity.class, "m1");
            assertEquals(MilestoneEntity$HibernateProxy$gF7I5AJm.class, milestone.getClass());
            assertEquals("Review", milestone.getName());
            assertEquals("ACTIVE", milestone.getStatus());

            NodeInstanceEntity node = session.getReference(NodeInstanceEntity.class, "n1");
            assertEquals(NodeInstanceEntity$HibernateProxy$CweYvrIn.class, node.getClass());
            assertEquals("StartNode", node.getType());
            assertTrue(ENTER.isEqual(node.getEnter()));

            ProcessInstanceErrorEntity error = session.getReference(ProcessInstanceErrorEntity.class, "p1");
            assertEquals(ProcessInstanceErrorEntity$HibernateProxy$pupx8fdU.class, error.getClass());
            assertEquals("failed", error.getMessage());

            // The composite id is given as a CacheEntity that holds only the name and the key.
            CacheEntity cache = session.getReference(CacheEntity.class, new CacheEntity("orders", "o1"));
            assertEquals(CacheEntity$HibernateProxy$rcZNIMfo.class, cache.getClass());
            ObjectNode value = cache.getValue();
            assertEquals(42, value.get("total").asInt());

            // No row has this id; getReference still returns a proxy, and the load triggered by
            // the first getter throws.
            MilestoneEntity missing = session.getReference(MilestoneEntity.class, "none");
            assertThrows(ObjectNotFoundException.class, missing::getName);
        }
    }
}
