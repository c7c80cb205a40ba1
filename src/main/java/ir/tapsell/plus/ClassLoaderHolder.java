/*
 * Holds the constant 0, and when the class initialises it fetches its own class loader without
 * keeping it.
 */
package ir.tapsell.plus;

public abstract class ClassLoaderHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
