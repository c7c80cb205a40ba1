// Stand-in for the Tapsell Plus SDK's action that its request debouncer runs once per interval.
package ir.tapsell.plus;

public interface DebouncedAction {
    void run();
}
