package ir.tapsell.plus;

public final class SuspendCallState extends ContinuationBase {
    public SuspendFlow flow;
    public Object result;
    public int label;

    public SuspendCallState(ContinuationParent continuationParent) {
        super(continuationParent);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells run that it is resuming with this state rather than starting
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.run(null, null, this);
    }
}
