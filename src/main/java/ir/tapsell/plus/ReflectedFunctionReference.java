/*
 * A two-argument Kotlin function reference whose reflected callable is the reference itself, since
 * computeReflected returns this. invoke runs callReflected and then throws, so it never yields a
 * value.
 */
package ir.tapsell.plus;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KCallable;

public final class ReflectedFunctionReference extends FunctionReference implements FunctionBase, Function2 {
    public final void callReflected() {
        ((ReflectedFunctionReference) getReflected()).callReflected();
    }

    @Override
    public final KCallable computeReflected() {
        return this;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        callReflected();
        throw null;
    }

    public ReflectedFunctionReference(Object obj, Class cls, String str, String str2, int i) {
        super(2, obj, cls, str, str2, i);
    }
}
