package ir.tapsell.plus;

public final class ReflectedFunctionReference extends ReflectedBase implements FunctionBase, Invokable {
    public final void callReflected() {
        ((ReflectedFunctionReference) getReflected()).callReflected();
    }

    @Override
    public final ReflectedType computeReflected() {
        return this;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        callReflected();
        // This never returns normally: if the call returns, throw null raises
        // NullPointerException.
        throw null;
    }

    public ReflectedFunctionReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
