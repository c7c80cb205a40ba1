/*
 * Continuation state for a suspend call into SuspendFunctions.run, holding a flow, the last result
 * and the resume label.
 */
package ir.tapsell.plus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.Flow;

public final class SuspendCallState extends ContinuationImpl {
    public Flow flow;
    public Object result;
    public int label;

    public SuspendCallState(Continuation continuationParent) {
        super(continuationParent);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the resumed call that this is a resumption, not a
        // fresh invocation.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.run(null, null, this);
    }
}
