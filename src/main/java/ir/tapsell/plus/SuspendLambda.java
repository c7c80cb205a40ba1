/*
 * Base for suspend lambdas: a coroutine frame, chained to the parent continuation given at
 * construction, that reports the arity it was built with and prints itself as a lambda when it has
 * no completion.
 */
package ir.tapsell.plus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionBase {
    /**
     * The lambda's parameter count as passed to the constructor; getArity returns it unchanged.
     */
    private final int arity;

    public SuspendLambda(int i, Continuation continuationParent) {
        super(continuationParent);
        this.arity = i;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // With no completion, toString renders the lambda form; otherwise it uses the frame's own
        // description.
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
