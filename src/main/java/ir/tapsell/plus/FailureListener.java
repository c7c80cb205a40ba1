/*
 * Callback that receives the Exception of a failed operation; TaskCompletionDispatcher both
 * implements it and accepts one as a delegate.
 */
package ir.tapsell.plus;

public interface FailureListener {
    void onFailure(Exception exc);
}
