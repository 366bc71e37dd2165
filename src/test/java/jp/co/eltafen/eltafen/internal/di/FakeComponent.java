package jp.co.eltafen.eltafen.internal.di;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the Dagger component in tests that do not build the whole graph: each inject
 * overload runs what the test registered for its parameter type (the overload the caller's static
 * type picked), and does nothing for the others.
 */
public final class FakeComponent {

    public interface Injection<T> {
        void inject(T target);
    }

    private final Map<Class<?>, Injection<Object>> injections = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> FakeComponent on(Class<T> type, Injection<? super T> injection) {
        injections.put(type, (Injection<Object>) injection);
        return this;
    }

    /**
     * Makes Injector.getComponent() return this fake.
     */
    public void install() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("inject") && args != null && args.length == 1) {
                    Injection<Object> injection = injections.get(method.getParameterTypes()[0]);
                    if (injection != null) {
                        injection.inject(args[0]);
                    }
                }
                return null;
            }
        };
        setComponent((EltafenComponent) Proxy.newProxyInstance(
                EltafenComponent.class.getClassLoader(), new Class<?>[]{EltafenComponent.class}, handler));
    }

    public static void uninstall() {
        setComponent(null);
    }

    private static void setComponent(EltafenComponent component) {
        try {
            Field field = Injector.class.getDeclaredField("component");
            field.setAccessible(true);
            field.set(null, component);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
