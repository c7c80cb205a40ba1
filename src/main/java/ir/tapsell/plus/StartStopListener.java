/*
 * A start/stop callback pair; implementors decide what each call does.
 */
package ir.tapsell.plus;

public interface StartStopListener {
    void start();

    void stop();
}
