/*
 * None of these overrides calls super; each one passes its cached Method handle, its arguments and
 * the interceptor field to InterceptorDispatcher.intercept, so the interceptor decides what a
 * MilestoneEntity call returns. The handles are resolved once, in the static block.
 * $$_hibernate_set_interceptor must run before the accessors are useful; until then the field is
 * null and the dispatcher falls back to the stub value each call supplies.
 */
package org.kie.kogito.index.postgresql.model;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class MilestoneEntity$HibernateProxy$gF7I5AJm extends MilestoneEntity implements HibernateProxy,
    ProxyConfiguration {

  /**
   * Every override reads this field, and only $$_hibernate_set_interceptor writes it; it starts
   * null on a new instance.
   */
  private Interceptor $$_hibernate_interceptor;

  /**
   * The handles are static, so each is looked up once per class load and shared by all proxy
   * instances; the interceptor uses them to tell which call it is handling.
   */
  private static final java.lang.reflect.Method getHibernateLazyInitializerMethod;

  private static final java.lang.reflect.Method getStatusMethod;

  private static final java.lang.reflect.Method toStringMethod;

  private static final java.lang.reflect.Method getNameMethod;

  private static final java.lang.reflect.Method equalsMethod;

  private static final java.lang.reflect.Method setStatusMethod;

  private static final java.lang.reflect.Method setIdMethod;

  private static final java.lang.reflect.Method setNameMethod;

  private static final java.lang.reflect.Method writeReplaceMethod;

  private static final java.lang.reflect.Method cloneMethod;

  private static final java.lang.reflect.Method getIdMethod;

  private static final java.lang.reflect.Method hashCodeMethod;

  static {
    try {
      // This handle and the writeReplace one come from the HibernateProxy interface because those
      // methods belong to the proxy contract, not to the entity.
      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
      getStatusMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("getStatus");
      toStringMethod = Object.class.getMethod("toString");
      getNameMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("getName");
      // getMethod on the entity class returns a public equals even if it is only inherited from
      // Object, so this lookup succeeds either way.
      equalsMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("equals",
          new Class[] { Object.class });
      setStatusMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("setStatus",
          new Class[] { String.class });
      setIdMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("setId",
          new Class[] { String.class });
      setNameMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("setName",
          new Class[] { String.class });
      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
      // clone is protected on Object, so getMethod would not find it; getDeclaredMethod is needed.
      cloneMethod = Object.class.getDeclaredMethod("clone");
      getIdMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("getId");
      hashCodeMethod = org.kie.kogito.index.postgresql.model.MilestoneEntity.class.getMethod("hashCode");
    } catch (Throwable e) {
      // A missing method aborts class initialization, which reaches the first user of the class as
      // an ExceptionInInitializerError.
      throw rethrow(e);
    }
  }

  @Override
  public String toString() {
    try {
      return (String) InterceptorDispatcher.intercept(this, toStringMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    try {
      return InterceptorDispatcher.intercept(this, cloneMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean equals(Object other) {
    try {
      // The stub is false, not null, because the result is unboxed to a primitive, and casting
      // null to boolean would throw NullPointerException.
      return (boolean) InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other }, false,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int hashCode() {
    try {
      // The stub 0 guards the int unboxing in the same way when no interceptor is set.
      return (int) InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[0], 0,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getName() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getNameMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setName(String name) {
    try {
      // A setter's argument travels as a one-element array, for example setName("x") passes {"x"},
      // and the dispatcher's result is discarded.
      InterceptorDispatcher.intercept(this, setNameMethod, new Object[] { name }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getId() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getIdMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setId(String id) {
    try {
      InterceptorDispatcher.intercept(this, setIdMethod, new Object[] { id }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getStatus() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getStatusMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setStatus(String status) {
    try {
      InterceptorDispatcher.intercept(this, setStatusMethod, new Object[] { status }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public Object writeReplace() {
    try {
      return InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public LazyInitializer getHibernateLazyInitializer() {
    try {
      return (LazyInitializer) InterceptorDispatcher.intercept(this, getHibernateLazyInitializerMethod, new Object[0],
          null, $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void $$_hibernate_set_interceptor(Interceptor interceptor) {
    // Call this on each new proxy before any other method; otherwise every call gets only its stub
    // value.
    this.$$_hibernate_interceptor = interceptor;
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // Returning RuntimeException lets callers write throw rethrow(e), so the compiler sees the
    // catch block end. At those call sites T is inferred as an unchecked type, so checked
    // exceptions from the interceptor propagate unwrapped.
    throw (T) throwable;
  }

}
