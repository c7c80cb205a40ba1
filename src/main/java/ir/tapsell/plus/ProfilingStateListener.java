/*
 * A callback for profiling state, with one method for a reset and one that carries the new count.
 */
package ir.tapsell.plus;

public interface ProfilingStateListener {

    void onReset();

    void onCountChanged(int i);
}
