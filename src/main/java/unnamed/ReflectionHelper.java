package unnamed;

import java.lang.reflect.Method;

/**
 * Calls a method of an object by name (FinishImageView asks the fragment holding it to handle back).
 */
public class ReflectionHelper {

    /** The no-argument method with this name, declared by the object's class or a superclass, any visibility. */
    public static Method findMethod(Object target, String name) throws NoSuchMethodException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object invokeMethod(Object target, Method method, Object... args) throws Exception {
        return method.invoke(target, args);
    }
}
