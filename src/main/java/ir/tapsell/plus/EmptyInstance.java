/*
 * Shared zero-arity Kotlin Lambda object, reached through INSTANCE.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Lambda;

public final class EmptyInstance extends Lambda {
    public static final EmptyInstance INSTANCE = new EmptyInstance();

    public EmptyInstance() {
        super(0);
    }
}
