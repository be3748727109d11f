/*
 * Stands in for a NodeInstanceEntity by sending every accessor and Object method through
 * InterceptorDispatcher.intercept instead of the entity's own code; no override calls super. Each
 * override passes a Method handle resolved once in the static block, an argument array and the
 * interceptor field. The interceptor has to be installed through $$_hibernate_set_interceptor
 * first. Until then the field is null and the dispatcher falls back to the stub value given in
 * each call, which is null for objects, false for equals and 0 for hashCode.
 */
package org.kie.kogito.index.postgresql.model;

import java.time.ZonedDateTime;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class NodeInstanceEntity$HibernateProxy$CweYvrIn extends NodeInstanceEntity implements HibernateProxy,
    ProxyConfiguration {

  /**
   * All overrides share this field. No constructor assigns it, so it stays null until
   * $$_hibernate_set_interceptor runs.
   */
  private Interceptor $$_hibernate_interceptor;

  /**
   * Each static final handle is assigned exactly once in the static block below, as Java requires
   * before the class can finish loading.
   */
  private static final java.lang.reflect.Method getHibernateLazyInitializerMethod;

  private static final java.lang.reflect.Method setTypeMethod;

  private static final java.lang.reflect.Method setIdMethod;

  private static final java.lang.reflect.Method getNameMethod;

  private static final java.lang.reflect.Method cloneMethod;

  private static final java.lang.reflect.Method getEnterMethod;

  private static final java.lang.reflect.Method getExitMethod;

  private static final java.lang.reflect.Method hashCodeMethod;

  private static final java.lang.reflect.Method setDefinitionIdMethod;

  private static final java.lang.reflect.Method setEnterMethod;

  private static final java.lang.reflect.Method toStringMethod;

  private static final java.lang.reflect.Method getDefinitionIdMethod;

  private static final java.lang.reflect.Method equalsMethod;

  private static final java.lang.reflect.Method setNameMethod;

  private static final java.lang.reflect.Method writeReplaceMethod;

  private static final java.lang.reflect.Method getTypeMethod;

  private static final java.lang.reflect.Method setNodeIdMethod;

  private static final java.lang.reflect.Method getIdMethod;

  private static final java.lang.reflect.Method setExitMethod;

  private static final java.lang.reflect.Method getNodeIdMethod;

  static {
    try {
      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
      // getMethod matches parameter types exactly, so the lookup names String; if the entity's
      // setter takes another type, this line fails.
      setTypeMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setType",
          new Class[] { String.class });
      setIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setId",
          new Class[] { String.class });
      getNameMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getName");
      // clone is protected on Object and invisible to getMethod, so this lookup uses
      // getDeclaredMethod on Object.
      cloneMethod = Object.class.getDeclaredMethod("clone");
      getEnterMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getEnter");
      getExitMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getExit");
      // If the entity does not override hashCode, getMethod still finds the public method
      // inherited from Object.
      hashCodeMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("hashCode");
      setDefinitionIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class
          .getMethod("setDefinitionId", new Class[] { String.class });
      // setEnter and setExit are resolved with ZonedDateTime. If the entity changes that parameter
      // type and these lookups are not updated, class initialization throws.
      setEnterMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setEnter",
          new Class[] { ZonedDateTime.class });
      // toString is looked up on Object, so the handle's declaring class is Object even when the
      // entity overrides toString.
      toStringMethod = Object.class.getMethod("toString");
      getDefinitionIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class
          .getMethod("getDefinitionId");
      equalsMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("equals",
          new Class[] { Object.class });
      setNameMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setName",
          new Class[] { String.class });
      // writeReplace belongs to the HibernateProxy contract, so its handle comes from that
      // interface, not from the entity.
      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
      getTypeMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getType");
      setNodeIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setNodeId",
          new Class[] { String.class });
      getIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getId");
      setExitMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("setExit",
          new Class[] { ZonedDateTime.class });
      getNodeIdMethod = org.kie.kogito.index.postgresql.model.NodeInstanceEntity.class.getMethod("getNodeId");
    } catch (Throwable e) {
      // A NoSuchMethodException from any lookup escapes the static block unchecked and fails class
      // initialization with ExceptionInInitializerError.
      throw rethrow(e);
    }
  }

  @Override
  public String toString() {
    try {
      // The dispatcher returns Object and the cast restores the declared type; the null stub casts
      // to String without error.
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
      // false is the stub because (boolean) unboxes the result, and unboxing null would throw
      // NullPointerException.
      return (boolean) InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { other }, false,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public int hashCode() {
    try {
      // 0 serves as the stub for the same unboxing reason, so hashCode still returns a number when
      // no interceptor is present.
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
      // No-argument calls pass new Object[0], and setters pass a one-element array, for example
      // setName("n") sends {"n"}.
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
  public String getType() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getTypeMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getNodeId() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getNodeIdMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setNodeId(String nodeId) {
    try {
      InterceptorDispatcher.intercept(this, setNodeIdMethod, new Object[] { nodeId }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public String getDefinitionId() {
    try {
      return (String) InterceptorDispatcher.intercept(this, getDefinitionIdMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setDefinitionId(String definitionId) {
    try {
      InterceptorDispatcher.intercept(this, setDefinitionIdMethod, new Object[] { definitionId }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public ZonedDateTime getEnter() {
    try {
      // The cast assumes the interceptor returns a ZonedDateTime or null; any other type would
      // raise ClassCastException here.
      return (ZonedDateTime) InterceptorDispatcher.intercept(this, getEnterMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setEnter(ZonedDateTime enter) {
    try {
      // A null timestamp is passed as a single null element, not as an empty array, so the
      // interceptor still sees one argument.
      InterceptorDispatcher.intercept(this, setEnterMethod, new Object[] { enter }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public ZonedDateTime getExit() {
    try {
      return (ZonedDateTime) InterceptorDispatcher.intercept(this, getExitMethod, new Object[0], null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setExit(ZonedDateTime exit) {
    try {
      InterceptorDispatcher.intercept(this, setExitMethod, new Object[] { exit }, null,
          $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void setType(String type) {
    try {
      InterceptorDispatcher.intercept(this, setTypeMethod, new Object[] { type }, null,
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
      // The dispatcher's result is cast to LazyInitializer, so this HibernateProxy method goes
      // through the same interceptor as the entity accessors.
      return (LazyInitializer) InterceptorDispatcher.intercept(this, getHibernateLazyInitializerMethod, new Object[0],
          null, $$_hibernate_interceptor);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void $$_hibernate_set_interceptor(Interceptor interceptor) {
    // Set the interceptor before any other call on a new proxy; calls made earlier only get stub
    // values.
    this.$$_hibernate_interceptor = interceptor;
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // The unchecked cast never really checks the type, so the original throwable is rethrown as
    // is. The RuntimeException return type exists only so call sites can write throw rethrow(e).
    throw (T) throwable;
  }

}
