/*
 * Builds objects by reflection, either straight from a class with a no-argument constructor or
 * from a type argument. The type argument is found by walking up the object's superclasses to the
 * first parameterized one. Every failure ends in null rather than an exception.
 */
package jalsatro.chinahxmedia.com.assit;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates objects from classes and from the type arguments of a generic superclass.
 */
public class InstanceUtils {

    /**
     * A new instance of the i-th type argument of the nearest parameterized superclass of o, or
     * null where there is none or the argument can't be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Object o, int i) {
        Class<?> c = o.getClass();
        Type type = c.getGenericSuperclass();
        // Plain superclasses are skipped: for C extends A and A extends B<X, Y>, the walk stops at
        // B<X, Y>. Reaching Object ends the walk with no arguments.
        while (type instanceof Class && type != Object.class) {
            c = (Class<?>) type;
            type = c.getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType))
            return null;
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        // An argument that is not a plain class, such as List<String> or a type variable, gives
        // null, as does an index past the last argument.
        if (i >= args.length || !(args[i] instanceof Class))
            return null;
        return (T) getInstance((Class<?>) args[i]);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<?> clazz) {
        try {
            // Needs an accessible no-argument constructor of a concrete class; otherwise the
            // caught exceptions turn into null.
            return (T) clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
