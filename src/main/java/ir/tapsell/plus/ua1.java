package ir.tapsell.plus;

public abstract class ua1 extends CoroutineFrame implements HasArity {
    private final int arity;

    public ua1(int i, ContinuationParent continuationParent) {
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
            c91.a.getClass();
            return LambdaRenderer.render(this);
        }
        return super.toString();
    }
}
