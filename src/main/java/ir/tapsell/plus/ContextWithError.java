/*
 * Wraps a coroutine context together with a Throwable. fold, get, minusKey and plus all delegate
 * straight to the wrapped context, so lookups behave as if the wrapper were absent. The error is
 * only stored, and plus and minusKey return the wrapped context's results, which no longer carry
 * it.
 */
package ir.tapsell.plus;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithError implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable error;

    public ContextWithError(CoroutineContext context, Throwable error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object fold(Object object, Function2 invokable) {
        return this.context.fold(object, invokable);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key componentRegistry) {
        return this.context.get(componentRegistry);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key componentRegistry) {
        return this.context.minusKey(componentRegistry);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext otherContext) {
        return this.context.plus(otherContext);
    }
}
