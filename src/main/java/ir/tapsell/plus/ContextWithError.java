package ir.tapsell.plus;

/**
 * Every operation is delegated to the wrapped context, and the error is only carried alongside.
 * Results of plus and minusKey come from the wrapped context and do not keep the error.
 */
public final class ContextWithError implements ExecutionContext {
    public final ExecutionContext context;
    public final Throwable error;

    public ContextWithError(ExecutionContext context, Throwable error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public final Object fold(Object object, Invokable invokable) {
        return this.context.fold(object, invokable);
    }

    @Override
    public final ContextElement get(ComponentRegistry componentRegistry) {
        return this.context.get(componentRegistry);
    }

    @Override
    public final ExecutionContext minusKey(ComponentRegistry componentRegistry) {
        return this.context.minusKey(componentRegistry);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext otherContext) {
        return this.context.plus(otherContext);
    }
}
