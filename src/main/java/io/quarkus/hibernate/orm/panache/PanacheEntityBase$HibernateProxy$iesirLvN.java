/*
 * Routes the overridden PanacheEntityBase calls, HibernateProxy's own methods and the Object
 * methods equals, hashCode, toString and clone through ProxyConfiguration.InterceptorDispatcher.
 * Method handles for them are resolved once in a static initializer and shared by every instance.
 * Each call passes its handle, arguments, a fallback value and the per-instance interceptor set
 * through $$_hibernate_set_interceptor. Throwables from the dispatcher propagate unchanged via
 * rethrow.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntityBase$HibernateProxy$iesirLvN extends PanacheEntityBase implements HibernateProxy, ProxyConfiguration {

    /**
     * Static handles naming each forwarded call; the static block below must assign every one,
     * since they are final.
     */
    private static final Method toStringMethod;
    private static final Method persistMethod;
    private static final Method getHibernateLazyInitializerMethod;
    private static final Method persistAndFlushMethod;
    private static final Method equalsMethod;
    private static final Method writeReplaceMethod;
    private static final Method cloneMethod;
    private static final Method hashCodeMethod;
    private static final Method deleteMethod;
    private static final Method isPersistentMethod;
    /**
     * Null until $$_hibernate_set_interceptor runs; each forwarding method reads it on every call.
     */
    private Interceptor $$_hibernate_interceptor;

    public PanacheEntityBase$HibernateProxy$iesirLvN() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        try {
            // The compared object is the only argument; false keeps the boolean cast from unboxing
            // a null fallback.
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other },
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            // Catching Throwable is needed because intercept declares it; throw rethrow(e) lets
            // the compiler see the block cannot fall through without a return.
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        try {
            return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, toStringMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The fallback is 0 rather than null, so the int unboxing cast has a value.
            return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[] {}, 0,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            // clone declares only CloneNotSupportedException, yet rethrow lets any other checked
            // exception from the dispatcher pass too.
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, cloneMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void delete() {
        try {
            // Void calls pass null as the fallback because no result is used.
            ProxyConfiguration.InterceptorDispatcher.intercept(this, deleteMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void persistAndFlush() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistAndFlushMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean isPersistent() {
        try {
            // false is the fallback so the boolean cast never meets null from it.
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, isPersistentMethod, new Object[] {},
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void persist() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object writeReplace() {
        try {
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public LazyInitializer getHibernateLazyInitializer() {
        try {
            return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(this,
                    getHibernateLazyInitializerMethod, new Object[] {}, null, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static {
        try {
            // Resolved from Object, so this handle names Object.toString even if PanacheEntityBase
            // declares its own.
            toStringMethod = Object.class.getMethod("toString");
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // Object.clone is protected, so only getDeclaredMethod can find it.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        } catch (Throwable e) {
            // A failed lookup leaves the initializer as its original exception, so loading the
            // class fails with ExceptionInInitializerError; the throw also satisfies definite
            // assignment for the final fields.
            throw rethrow(e);
        }
    }

    @Override
    public void $$_hibernate_set_interceptor(Interceptor interceptor) {
        $$_hibernate_interceptor = interceptor;
    }

    // Rethrows any throwable unchanged without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast to T performs no run-time check, so the throwable is thrown as is and
        // the declared return value never exists.
        throw (T) t;
    }
}
