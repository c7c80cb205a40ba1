package ir.tapsell.plus;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The reflection factory that lambda rendering goes through.
 */
public final class c91 {
    public static final ReflectionFactory a = new ReflectionFactory();
}
