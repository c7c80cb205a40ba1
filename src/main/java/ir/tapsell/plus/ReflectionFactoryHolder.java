package ir.tapsell.plus;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The reflection factory that lambda rendering goes through.
 */
public final class ReflectionFactoryHolder {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
