/*
 * Wraps a target so reflective calls can be chained. method finds a matching method, invokes it
 * and wraps the return value for the next step, and get returns the current value. The search
 * starts at the runtime class and walks up through the superclasses, including private methods,
 * and the first method whose name and arguments fit is called.
 */
package com.synero.eink;

import java.lang.reflect.Method;

/**
 * 反射调用: reflect(对象).method(名字, 参数...).get()
 * 按名字和参数个数在本类及父类(含隐藏方法)里找, 装箱参数可匹配基本类型参数
 */
public class ReflectUtils {
    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    public ReflectUtils method(String name, Object... args) throws Exception {
        // Overloads with the same number of parameters are tried in getDeclaredMethods order,
        // which Java leaves unspecified, and a match in a subclass is found before one higher up.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    // A void method yields null, so get() then returns null. Exceptions thrown by
                    // the target arrive wrapped in InvocationTargetException.
                    return new ReflectUtils(m.invoke(object, args));
                }
            }
        }
        throw new NoSuchMethodException(object.getClass().getName() + "." + name);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any reference parameter but no primitive one. Otherwise a
            // primitive is compared through its box type, so Integer 3 fits an int parameter but
            // not a long one, because no widening is applied.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == short.class) return Short.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        if (type == byte.class) return Byte.class;
        // char falls through to here after the other primitives are checked above.
        return Character.class;
    }
}
