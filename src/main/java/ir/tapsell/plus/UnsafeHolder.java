package ir.tapsell.plus;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The one Unsafe instance, for the files that read and write their volatile fields through it.
 */
public final class UnsafeHolder {
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
