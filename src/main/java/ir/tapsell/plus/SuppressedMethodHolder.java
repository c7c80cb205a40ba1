/*
 * Finds Throwable's public addSuppressed method by reflection once, when the class initialises,
 * and keeps it in a static field.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedMethodHolder {

    public static final Method addSuppressedMethod;

    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // If nothing matches, the field stays null, so callers must check it before
                // invoking.
                method = null;
                break;
            }
            method = methods[i];
            // Intrinsics.areEqual compares without a null risk; a match also needs exactly one
            // parameter of type Throwable.
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        for (Method method2 : methods) {
            if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
