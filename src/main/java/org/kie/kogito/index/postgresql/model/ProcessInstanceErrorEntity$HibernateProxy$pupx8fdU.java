/*
 * Stands in for a ProcessInstanceErrorEntity by subclassing it and overriding the message and node
 * definition accessors plus toString, equals, hashCode, clone, writeReplace and
 * getHibernateLazyInitializer, none of which calls the superclass body. Each override packs its
 * arguments into an array and hands them to ProxyConfiguration.InterceptorDispatcher.intercept,
 * together with a Method handle resolved once in the static block and the interceptor held in the
 * instance field. That field is null after construction and is filled only through
 * $$_hibernate_set_interceptor, so it must be set before calls are expected to reach real data.
 * Any throwable from dispatch is rethrown unwrapped.
 */
package org.kie.kogito.index.postgresql.model;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class ProcessInstanceErrorEntity$HibernateProxy$pupx8fdU extends ProcessInstanceErrorEntity implements HibernateProxy, ProxyConfiguration {

	/**
	 * Per-instance target of every dispatched call; it is null until $$_hibernate_set_interceptor
	 * runs, and each call reads it anew, so replacing it redirects later calls.
	 */
	private ProxyConfiguration.Interceptor $$_hibernate_interceptor;
	/**
	 * Method handles shared by all instances; each tells the interceptor which method was invoked,
	 * and each is final and assigned exactly once in the static initializer.
	 */
	private static final Method getNodeDefinitionId$method;
	private static final Method toString$method;
	private static final Method getHibernateLazyInitializer$method;
	private static final Method setMessage$method;
	private static final Method hashCode$method;
	private static final Method equals$method;
	private static final Method writeReplace$method;
	private static final Method clone$method;
	private static final Method setNodeDefinitionId$method;
	private static final Method getMessage$method;

	@Override
	public String toString() {
		try {
			// The handle for toString is resolved on Object rather than on the entity class; null
			// is the stub for a reference return, and the result is cast back to String.
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					toString$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	/**
	 * Object.clone is protected, so its handle is found with getDeclaredMethod;
	 * CloneNotSupportedException and anything else thrown by dispatch passes through rethrow$
	 * unchanged.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		try {
			return ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					clone$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void setMessage(String message) {
		try {
			// The superclass setter is not called here, so the new value reaches the entity only
			// if the interceptor passes it on; the dispatcher's result is discarded.
			ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					setMessage$method,
					new Object[] { message },
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// The stub false matches the primitive return type, so the Boolean cast can unbox; a
			// null result would throw NullPointerException on unboxing.
			return (Boolean) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					equals$method,
					new Object[] { other },
					false,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public int hashCode() {
		try {
			// Likewise 0 is the int stub, keeping the Integer cast and unboxing valid.
			return (Integer) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					hashCode$method,
					new Object[ 0 ],
					0,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public String getMessage() {
		try {
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					getMessage$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public String getNodeDefinitionId() {
		try {
			return (String) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					getNodeDefinitionId$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	@Override
	public void setNodeDefinitionId(String nodeDefinitionId) {
		try {
			ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					setNodeDefinitionId$method,
					new Object[] { nodeDefinitionId },
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	/**
	 * Its handle comes from HibernateProxy; Java serialization calls writeReplace to substitute
	 * another object when this proxy is serialized.
	 */
	public Object writeReplace() {
		try {
			return ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					writeReplace$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	static {
		// A reflection failure here, such as a renamed entity method, is rethrown unwrapped and
		// makes initialization of this class fail.
		try {
			getNodeDefinitionId$method = ProcessInstanceErrorEntity.class.getMethod( "getNodeDefinitionId" );
			toString$method = Object.class.getMethod( "toString" );
			getHibernateLazyInitializer$method = HibernateProxy.class.getMethod( "getHibernateLazyInitializer" );
			setMessage$method = ProcessInstanceErrorEntity.class.getMethod( "setMessage", String.class );
			hashCode$method = ProcessInstanceErrorEntity.class.getMethod( "hashCode" );
			equals$method = ProcessInstanceErrorEntity.class.getMethod( "equals", Object.class );
			writeReplace$method = HibernateProxy.class.getMethod( "writeReplace" );
			clone$method = Object.class.getDeclaredMethod( "clone" );
			setNodeDefinitionId$method = ProcessInstanceErrorEntity.class.getMethod( "setNodeDefinitionId", String.class );
			getMessage$method = ProcessInstanceErrorEntity.class.getMethod( "getMessage" );
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	/**
	 * Dispatched like every other method, so which LazyInitializer is returned is up to the
	 * dispatcher and the interceptor.
	 */
	public LazyInitializer getHibernateLazyInitializer() {
		try {
			return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(
					this,
					getHibernateLazyInitializer$method,
					new Object[ 0 ],
					null,
					$$_hibernate_interceptor
			);
		} catch ( Throwable undeclared$ ) {
			throw rethrow$( undeclared$ );
		}
	}

	/**
	 * No override checks for null before dispatching, so this should run before the proxy is used.
	 */
	@Override
	public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
		this.$$_hibernate_interceptor = interceptor;
	}

	/**
	 * Runs only the entity's no-argument constructor; the instance has no interceptor yet.
	 */
	public ProcessInstanceErrorEntity$HibernateProxy$pupx8fdU() {
		super();
	}

	// Rethrows any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it cannot fail and the original throwable,
		// checked or not, propagates; callers put throw before the call only because the compiler
		// cannot see that this method never returns.
		throw (T) thrown;
	}

}
