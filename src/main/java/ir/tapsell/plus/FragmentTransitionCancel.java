package ir.tapsell.plus;

import androidx.transition.Transition;

import java.lang.reflect.Method;

/**
 * The cancel listener that androidx.transition's FragmentTransitionSupport sets on a fragment
 * transition (a synthetic lambda of the library): runs cancelRunnable, or without one cancels
 * the transition and runs transitionCompleteRunnable.
 */
public final class FragmentTransitionCancel {
    private FragmentTransitionCancel() {
    }

    public static void cancel(Runnable cancelRunnable, Transition transition, Runnable transitionCompleteRunnable) {
        if (cancelRunnable != null) {
            cancelRunnable.run();
            return;
        }
        // Transition.cancel() is protected in the library: it is reached as the library's own
        // lambda reaches it.
        try {
            Method cancel = Transition.class.getDeclaredMethod("cancel");
            cancel.setAccessible(true);
            cancel.invoke(transition);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        transitionCompleteRunnable.run();
    }
}
