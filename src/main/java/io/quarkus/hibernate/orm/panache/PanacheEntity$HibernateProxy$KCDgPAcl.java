/*
 * Hands each covered entity call to ProxyConfiguration.InterceptorDispatcher instead of running
 * the inherited PanacheEntity body. A static initializer resolves one reflective Method per
 * covered call when the class loads, and all instances share those handles. Each call passes its
 * Method, its arguments, a fallback value and this instance's interceptor field, which stays null
 * until $$_hibernate_set_interceptor stores one. Any Throwable from the dispatcher reaches the
 * caller unchanged through rethrow.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntity$HibernateProxy$KCDgPAcl extends PanacheEntity implements HibernateProxy, ProxyConfiguration {

    /**
     * Handles that tell the dispatcher which call arrived; as static finals they must each be
     * assigned in the static block below.
     */
    private static final Method persistMethod;
    private static final Method getHibernateLazyInitializerMethod;
    private static final Method toStringMethod;
    private static final Method persistAndFlushMethod;
    private static final Method equalsMethod;
    private static final Method writeReplaceMethod;
    private static final Method cloneMethod;
    private static final Method hashCodeMethod;
    private static final Method deleteMethod;
    private static final Method isPersistentMethod;
    /**
     * Read by every forwarding method on each call; null from construction until the setter runs.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

    public PanacheEntity$HibernateProxy$KCDgPAcl() {

    }

    @Override
    public boolean equals(Object other) {
        try {
            // The argument travels in a one-element array, and false is the fallback value, so the
            // boolean unboxing cast is not handed null by that fallback.
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other },
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            // The dispatcher declares throws Throwable, so it must be caught; writing throw
            // rethrow(e) ends the block in a throw, which lets the compiler accept the missing
            // return while the original exception, checked or not, reaches the caller.
            throw rethrow(e);
        }
    }

    public void delete() {
        try {
            // Void calls pass null as the fallback, since no result is read.
            ProxyConfiguration.InterceptorDispatcher.intercept(this, deleteMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean isPersistent() {
        try {
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, isPersistentMethod, new Object[] {},
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void persistAndFlush() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistAndFlushMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    protected Object clone() throws CloneNotSupportedException {
        try {
            // A failure here escapes through rethrow with its own type, not only as the declared
            // CloneNotSupportedException.
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, cloneMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Object writeReplace() {
        try {
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public void persist() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String toString() {
        try {
            return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, toStringMethod, new Object[] {}, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public LazyInitializer getHibernateLazyInitializer() {
        try {
            return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(this,
                    getHibernateLazyInitializerMethod, new Object[] {}, null, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public int hashCode() {
        try {
            // 0 is the fallback so the int cast never unboxes null from it.
            return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[] {}, 0,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static {
        try {
            // If a lookup fails, rethrow carries the checked exception out of the initializer, and
            // class loading fails with ExceptionInInitializerError; the throw in the catch also
            // lets the compiler treat every final field as definitely assigned.
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            // Looked up through PanacheEntity rather than Object, so the handle is whichever
            // public toString that class exposes.
            toStringMethod = PanacheEntity.class.getMethod("toString");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // getDeclaredMethod is required because Object.clone is protected and getMethod
            // returns only public methods.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void $$_hibernate_set_interceptor(Interceptor interceptor) {
        $$_hibernate_interceptor = interceptor;
    }

    // Rethrows any throwable unchanged without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is tested at run time and the throwable leaves as
        // it is; no RuntimeException is ever returned.
        throw (T) thrown;
    }

}
