package ir.tapsell.plus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Holds run, the suspend function whose state machine is SuspendCallState.
 */
public final class SuspendFunctions {

    private SuspendFunctions() {
    }

    /**
     * Collects flow into collector. When collection suspends, the state keeps flow and run returns
     * COROUTINE_SUSPENDED; on resumption SuspendCallState calls run again with null arguments.
     */
    public static Object run(Flow flow, FlowCollector collector, Continuation continuation) {
        SuspendCallState state;
        if (continuation instanceof SuspendCallState && (((SuspendCallState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendCallState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendCallState(continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.flow = flow;
                state.label = 1;
                if (flow.collect(collector, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
