/*
 * Wraps a CacheEntity, whose value is a Jackson ObjectNode, in a subclass that overrides the name,
 * key and value accessors together with toString, equals, hashCode, clone, writeReplace and
 * getHibernateLazyInitializer. Each override sends the receiver, a Method handle resolved once in
 * the static block, its arguments and a stub value to
 * ProxyConfiguration.InterceptorDispatcher.intercept along with the per-instance interceptor. The
 * interceptor is null after either constructor and is supplied later through
 * $$_hibernate_set_interceptor, so that call has to come before real behavior is expected.
 * Failures from dispatch or from reflection are rethrown without wrapping.
 */
package org.kie.kogito.persistence.postgresql.model;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class CacheEntity$HibernateProxy$rcZNIMfo extends CacheEntity implements HibernateProxy, ProxyConfiguration {

	/**
	 * Read on every call, so a later $$_hibernate_set_interceptor redirects every subsequent call
	 * on this instance.
	 */
	private ProxyConfiguration.Interceptor $$_hibernate_interceptor;
	/**
	 * One handle per dispatched method, shared by all instances and set once in the static block.
	 */
	private static final Method getKey$method;
	private static final Method toString$method;
	private static final Method getHibernateLazyInitializer$method;
	private static final Method hashCode$method;
	private static final Method getName$method;
	private static final Method equals$method;
	private static final Method setValue$method;
	private static final Method writeReplace$method;
	private static final Method clone$method;
	private static final Method getValue$method;
	private static final Method setKey$method;
	private static final Method setName$method;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		try {
			// The clone handle is Object's protected declaration, so the interceptor decides
			// whether cloning is allowed.
			return ProxyConfiguration.InterceptorDispatcher.intercept( this, clone$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// false is the stub because the result is unboxed to a primitive boolean, and a null
			// would throw NullPointerException.
			return (Boolean) ProxyConfiguration.InterceptorDispatcher.intercept( this, equals$method, new Object[] {other}, false, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public String toString() {
		try {
			// Unlike clone, this handle is resolved on CacheEntity, so it names the entity's
			// public toString.
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept( this, toString$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public int hashCode() {
		try {
			// 0 is the int stub so the Integer cast always has a value to unbox.
			return (Integer) ProxyConfiguration.InterceptorDispatcher.intercept( this, hashCode$method, new Object[0], 0, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public String getName() {
		try {
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept( this, getName$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public ObjectNode getValue() {
		try {
			// The dispatched result is cast to ObjectNode, so anything the interceptor returns for
			// getValue must be an ObjectNode or null.
			return (ObjectNode) ProxyConfiguration.InterceptorDispatcher.intercept( this, getValue$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public String getKey() {
		try {
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept( this, getKey$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void setName(String name) {
		try {
			// The setters never call super, so name, key and value change only if the interceptor
			// applies them.
			ProxyConfiguration.InterceptorDispatcher.intercept( this, setName$method, new Object[] {name}, null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void setValue(ObjectNode node) {
		try {
			ProxyConfiguration.InterceptorDispatcher.intercept( this, setValue$method, new Object[] {node}, null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void setKey(String key) {
		try {
			ProxyConfiguration.InterceptorDispatcher.intercept( this, setKey$method, new Object[] {key}, null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	public Object writeReplace() {
		try {
			// Java serialization calls writeReplace to swap this proxy for whatever the dispatcher
			// returns.
			return ProxyConfiguration.InterceptorDispatcher.intercept( this, writeReplace$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	static {

		// Each getMethod call needs the exact parameter types, for example ObjectNode for
		// setValue; one missing method rethrows and fails initialization of this class.
		try
		{
			getKey$method = CacheEntity.class.getMethod("getKey");
			toString$method = CacheEntity.class.getMethod("toString");
			getHibernateLazyInitializer$method = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
			hashCode$method = CacheEntity.class.getMethod("hashCode");
			getName$method = CacheEntity.class.getMethod("getName");
			equals$method = CacheEntity.class.getMethod("equals", Object.class);
			setValue$method = CacheEntity.class.getMethod("setValue", ObjectNode.class);
			writeReplace$method = HibernateProxy.class.getMethod("writeReplace");
			// getMethod finds only public methods, so the protected clone must be looked up with
			// getDeclaredMethod on Object.
			clone$method = Object.class.getDeclaredMethod("clone");
			getValue$method = CacheEntity.class.getMethod("getValue");
			setKey$method = CacheEntity.class.getMethod("setKey", String.class);
			setName$method = CacheEntity.class.getMethod("setName", String.class);
		}
		catch (Throwable undeclared$ )
		{
			throw rethrow$( undeclared$ );
		}

	}

	public LazyInitializer getHibernateLazyInitializer() {
		try {
			// The LazyInitializer is obtained through the same dispatch path as the entity
			// accessors.
			return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept( this, getHibernateLazyInitializer$method, new Object[0], null, $$_hibernate_interceptor );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
		// Plain assignment with no null check; passing null returns the proxy to having no
		// interceptor.
		this.$$_hibernate_interceptor = interceptor;
	}

	/**
	 * Leaves the interceptor null, like the two-argument constructor.
	 */
	public CacheEntity$HibernateProxy$rcZNIMfo() {
		super();
	}

	/**
	 * Hands name and key to the CacheEntity constructor, which runs directly rather than through
	 * the interceptor.
	 */
	public CacheEntity$HibernateProxy$rcZNIMfo(String name, String key) {
		super( name, key );
	}

	// Rethrows any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the throwable leaves exactly as caught, with its
		// checked status and stack trace unchanged.
		throw (T) thrown;
	}

}
