// Stand-in for Firebase Realtime Database (mapping stored values onto classes): the real cloud
// database cannot be reached here; this maps the in-memory tree's values onto beans.
package d.c.d.q.t.z0.p;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/** Turns a snapshot value into an object of a given class. */
public final class a_2 {
    private a_2() {
    }

    /**
     * {@code value} as a {@code type}: null stays null; a value of that type is returned as it is;
     * numbers convert between number types when they fit; a Map becomes a new {@code type} made with
     * its no-argument constructor, each entry passed to the matching setter (setLevel for "level"),
     * entries without a setter ignored. Anything else is an IllegalArgumentException.
     */
    public static <T> T b(Object value, Class<T> type) {
        @SuppressWarnings("unchecked")
        T converted = (T) convert(value, type);
        return converted;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null cannot be a " + type);
            }
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            return convertNumber((Number) value, boxed);
        }
        if (value instanceof Map && !type.isPrimitive() && !type.isInterface()
                && !Modifier.isAbstract(type.getModifiers()) && !Number.class.isAssignableFrom(boxed)
                && type != String.class && type != Boolean.class) {
            return toBean((Map<?, ?>) value, type);
        }
        throw new IllegalArgumentException("A " + value.getClass().getName() + " cannot be converted to " + type.getName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " has no usable no-argument constructor", e);
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (key.isEmpty()) {
                continue;
            }
            Method setter = setterFor(type, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
            if (setter == null) {
                continue;
            }
            try {
                setter.invoke(bean, convert(entry.getValue(), setter.getParameterTypes()[0]));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalArgumentException("Cannot call " + setter, e);
            }
        }
        return bean;
    }

    private static Method setterFor(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    private static Object convertNumber(Number number, Class<?> boxed) {
        if (boxed == Double.class) {
            return number.doubleValue();
        }
        if (boxed == Float.class) {
            return number.floatValue();
        }
        double whole = number.doubleValue();
        if (whole != Math.rint(whole)) {
            throw new IllegalArgumentException(number + " is not a whole number for " + boxed.getName());
        }
        long value = number.longValue();
        if (boxed == Long.class) {
            return value;
        }
        if (boxed == Integer.class && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        if (boxed == Short.class && value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
            return (short) value;
        }
        if (boxed == Byte.class && value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
            return (byte) value;
        }
        throw new IllegalArgumentException(number + " does not fit a " + boxed.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }
}
