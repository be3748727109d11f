/*
 * Checks the two pre-built Hibernate proxy classes of PanacheEntity and PanacheEntityBase. Each
 * proxy must forward its calls to the interceptor installed through ProxyConfiguration, passing
 * itself, the called Method and the arguments, and must return or throw whatever the interceptor
 * gives.
 */
package io.quarkus.hibernate.orm.panache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Every method of the two Panache proxies goes to the interceptor with its own Method and
 * arguments, and its result comes back.
 */
class PanacheProxiesTest {

    @Test
    void dispatchesEveryMethodToTheInterceptor() {
        for (PanacheEntityBase proxy : new PanacheEntityBase[] { new PanacheEntity$HibernateProxy$KCDgPAcl(),
                new PanacheEntityBase$HibernateProxy$iesirLvN() }) {
            List<String> calls = new ArrayList<>();
            ((ProxyConfiguration) proxy).$$_hibernate_set_interceptor((instance, method, arguments) -> {
                assertSame(proxy, instance);
                calls.add(method.getName() + Arrays.toString(arguments));
                switch (method.getName()) {
                    case "isPersistent":
                    case "equals":
                        return true;
                    case "hashCode":
                        return 7;
                    case "toString":
                        return "intercepted";
                    default:
                        return null;
                }
            });
            proxy.persist();
            proxy.persistAndFlush();
            proxy.delete();
            assertTrue(proxy.isPersistent());
            assertTrue(proxy.equals("other"));
            assertEquals(7, proxy.hashCode());
            assertEquals("intercepted", proxy.toString());
            // Each call must arrive exactly once and in the order made above.
            assertEquals(List.of("persist[]", "persistAndFlush[]", "delete[]", "isPersistent[]", "equals[other]",
                    "hashCode[]", "toString[]"), calls);
        }
    }

    @Test
    void passesOnWhatTheInterceptorThrows() {
        PanacheEntity proxy = new PanacheEntity$HibernateProxy$KCDgPAcl();
        Exception checked = new Exception("checked");
        ((ProxyConfiguration) proxy).$$_hibernate_set_interceptor((instance, method, arguments) -> {
            // A checked exception: the assertion below passes only if the proxy rethrows this same
            // object rather than a wrapper.
            throw checked;
        });
        assertSame(checked, assertThrows(Exception.class, proxy::persist));
    }
}
