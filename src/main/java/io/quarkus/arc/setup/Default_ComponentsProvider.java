/*
 * Hands the ArC container a fixed list of sixteen beans, each wrapped in the nested Bean adapter,
 * which reports types, qualifiers and Singleton scope and builds an instance on demand. Creation
 * runs through a per-bean Factory: for a class bean it reaches construct, which picks a
 * constructor, and resolve then fills each parameter and @Inject field by asking Arc.container()
 * for the matching bean. Dependencies are therefore built recursively through the container's
 * Singleton context. Arc.container() must be running before any bean is created, and each
 * synthetic key must already be in ArcRecorder.supplierMap by then.
 */
package io.quarkus.arc.setup;

import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.runtime.health.DataSourceHealthCheck;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.datasource.runtime.DataSourcesExcludedFromHealthChecks;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.RouterProducer;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.smallrye.metrics.MetricsRequestHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.annotation.PostConstruct;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.health.Readiness;
import org.hibernate.SessionFactory;
import org.kie.kogito.index.vertx.BlockingGraphqlRouterProducer;

/**
 * The ArC beans that start-up and the routes look up. Class beans are created as their classes
 * declare them: the @Inject constructor or fields resolved in the container (an @ConfigProperty from
 * the config, with its default), then @PostConstruct called. Synthetic beans return the value of
 * their supplier in ArcRecorder.supplierMap; a produced bean, the result of its producer method. Every
 * bean has one instance.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // DataSourceHealthCheck is the only entry given an explicit qualifier. Each synthetic key
        // is looked up verbatim in ArcRecorder.supplierMap, so it must match the key its supplier
        // is stored under.
        List<InjectableBean<?>> beans = List.of(Bean.of(RouterProducer.class), Bean.of(CurrentVertxRequest.class),
                Bean.of(MetricsRequestHandler.class), Bean.of(SmallRyeHealthReporter.class),
                Bean.of(AsyncHealthCheckFactory.class), Bean.of(LivenessHealthRegistry.class),
                Bean.of(ReadinessHealthRegistry.class), Bean.of(WellnessHealthRegistry.class),
                Bean.of(StartupHealthRegistry.class), Bean.of(DataSourceHealthCheck.class, Readiness.Literal.INSTANCE),
                Bean.of(BlockingGraphqlRouterProducer.class),
                Bean.produced(ObjectMapper.class, ObjectMapperProducer.class, "objectMapper"),
                Bean.synthetic(JacksonConfigSupport.class,
                        "io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c"),
                Bean.synthetic(SessionFactory.class, "org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb"),
                Bean.synthetic(AgroalDataSource.class, "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb"),
                Bean.synthetic(DataSourcesExcludedFromHealthChecks.class,
                        "io_quarkus_datasource_runtime_DataSourcesExcludedFromHealthChecks_97d170e1550eee4afc0af065b78cda302a97674c"));
        // Beans are the only content passed; the other three arguments are empty collections.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * Builds one new object per call; a ReflectiveOperationException from it is wrapped by
     * Bean.create.
     */
    interface Factory {
        Object create() throws ReflectiveOperationException;
    }

    /**
     * Adapts a class to ArC's InjectableBean: the type closure and qualifiers are computed once in
     * the constructor, and create always delegates to the Factory given there.
     */
    static final class Bean<T> implements InjectableBean<T> {

        private final Class<T> beanClass;
        /**
         * Raw classes only: the bean class, its superclasses and every interface they implement,
         * plus Object.
         */
        private final Set<Type> types = new HashSet<>();
        private final Set<Annotation> qualifiers;
        private final Factory factory;

        private Bean(Class<T> beanClass, Factory factory, Annotation... qualifiers) {
            this.beanClass = beanClass;
            this.factory = factory;
            addTypes(beanClass);
            types.add(Object.class);
            Set<Annotation> declared = new HashSet<>(Arrays.asList(qualifiers));
            declared.addAll(qualifiersOf(beanClass.getAnnotations()));
            // Class-level qualifiers are merged before the emptiness check, so the default
            // qualifiers are added only when neither the caller nor the class names one; otherwise
            // just @Any is added. For example, DataSourceHealthCheck passed Readiness ends up with
            // Readiness and Any, without the default qualifiers.
            declared.addAll(declared.isEmpty() ? Qualifiers.DEFAULT_QUALIFIERS : Set.of(Any.Literal.INSTANCE));
            this.qualifiers = declared;
        }

        static <T> Bean<T> of(Class<T> beanClass, Annotation... qualifiers) {
            // Each factory call builds a fresh object by reflection through construct; sharing
            // comes only from the Singleton context in get.
            return new Bean<>(beanClass, () -> construct(beanClass), qualifiers);
        }

        /** A bean returned by a producer method of another class. */
        static <T> Bean<T> produced(Class<T> beanClass, Class<?> producer, String method) {
            return new Bean<>(beanClass, () -> {
                // The method is found by name alone: the first declared method with that name is
                // used, whatever its parameters. A missing name fails with NoSuchElementException,
                // which create does not wrap.
                Method producerMethod = Arrays.stream(producer.getDeclaredMethods()).filter(m -> m.getName().equals(method))
                        .findFirst().orElseThrow();
                // The producer class is itself constructed anew on every call, and the producer
                // method's parameters are resolved from the container like any injection point.
                return accessible(producerMethod).invoke(construct(producer), arguments(producerMethod));
            });
        }

        /** A synthetic bean: the value of its supplier in ArcRecorder.supplierMap. */
        static <T> Bean<T> synthetic(Class<T> beanClass, String supplierKey) {
            // The map is read only when the bean is created; an absent key makes get() fail with a
            // NullPointerException at that point, outside the ReflectiveOperationException
            // wrapping.
            return new Bean<>(beanClass, () -> ArcRecorder.supplierMap.get(supplierKey).get());
        }

        private void addTypes(Class<?> type) {
            // A false result from Set.add stops the walk at a type already seen, so an interface
            // reached along two paths is visited once. null ends the chain above Object or above
            // an interface.
            if (type != null && types.add(type)) {
                addTypes(type.getSuperclass());
                Arrays.stream(type.getInterfaces()).forEach(this::addTypes);
            }
        }

        @Override
        public String getIdentifier() {
            // The class name doubles as the bean id, so no two entries in the list may share a
            // bean class.
            return beanClass.getName();
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return Singleton.class;
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // Goes through the Singleton context instead of calling create directly: the context
            // calls create on first use and returns the stored instance afterwards.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            try {
                // InvocationTargetException is itself a ReflectiveOperationException, so a failure
                // thrown inside a constructor, a @PostConstruct method or a producer method also
                // arrives here, wrapped with the bean's name.
                return beanClass.cast(factory.create());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create bean " + beanClass.getName(), e);
            }
        }

        private static Object construct(Class<?> beanClass) throws ReflectiveOperationException {
            // Starts from the first declared constructor and replaces it with each later one that
            // is @Inject or takes no parameters. When several qualify, the last in
            // getDeclaredConstructors order wins; when none does, the first is called with
            // resolved arguments.
            Constructor<?> constructor = beanClass.getDeclaredConstructors()[0];
            for (Constructor<?> declared : beanClass.getDeclaredConstructors()) {
                if (declared.isAnnotationPresent(Inject.class) || declared.getParameterCount() == 0) {
                    constructor = declared;
                }
            }
            Object instance = accessible(constructor).newInstance(arguments(constructor));
            // Built top-down by inserting at the front. For a class B extending A, the list is [A,
            // B], so superclass fields are injected and superclass @PostConstruct methods run
            // before the subclass's.
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> type = beanClass; type != Object.class; type = type.getSuperclass()) {
                hierarchy.add(0, type);
            }
            // Every @Inject field across the hierarchy is set before any @PostConstruct runs, so a
            // callback can rely on all injected fields.
            for (Class<?> type : hierarchy) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        accessible(field).set(instance, resolve(field.getGenericType(), field.getAnnotations()));
                    }
                }
            }
            for (Class<?> type : hierarchy) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        // Invoked with no arguments, so each @PostConstruct method must take none.
                        accessible(method).invoke(instance);
                    }
                }
            }
            return instance;
        }

        private static Object[] arguments(Executable executable) {
            // Each slot uses the parameter's generic type and its own annotations, so a qualifier
            // or @ConfigProperty on a parameter steers its lookup just as it does on a field.
            Object[] arguments = new Object[executable.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = resolve(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i]);
            }
            return arguments;
        }

        private static <A extends AccessibleObject> A accessible(A member) {
            // Opens private constructors, fields and methods to reflection; the member is returned
            // so calls can chain.
            member.setAccessible(true);
            return member;
        }

        private static Object resolve(Type type, Annotation[] annotations) {
            // A parameterized type such as Instance<Foo> reduces to Instance here; its type
            // argument is read again below.
            Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
            ArcContainer container = Arc.container();
            // @ConfigProperty is handled before qualifiers because the annotation is itself a CDI
            // qualifier. A matching annotation returns at once, without touching the container.
            for (Annotation annotation : annotations) {
                if (annotation instanceof ConfigProperty) {
                    ConfigProperty property = (ConfigProperty) annotation;
                    SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
                    // Uses the configured value when present and otherwise converts the declared
                    // default to the target type. For a String field with name "a" and
                    // defaultValue "b", an unset "a" yields "b".
                    return config.getOptionalValue(property.name(), (Class<Object>) raw)
                            .orElseGet(() -> config.convert(property.defaultValue(), raw));
                }
            }
            // Only annotations meta-annotated @Qualifier are kept, so @Inject and other markers
            // drop out; an empty array means an unqualified lookup.
            Annotation[] required = qualifiersOf(annotations).toArray(new Annotation[0]);
            if (raw == Instance.class) {
                // The Instance is returned unresolved, so its beans are looked up only when it is
                // used. Its type argument must be a plain class, since it is cast to Class.
                return container.select((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0], required);
            }
            if (raw == BeanManager.class) {
                return container.beanManager();
            }
            // Any other type is resolved now, which may first create that bean through its own get
            // and create.
            return container.instance(raw, required).get();
        }

        private static Set<Annotation> qualifiersOf(Annotation[] annotations) {
            return Arrays.stream(annotations).filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class))
                    .collect(Collectors.toSet());
        }
    }
}
