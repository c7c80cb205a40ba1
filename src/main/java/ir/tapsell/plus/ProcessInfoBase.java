package ir.tapsell.plus;

/**
 * A running process of the app, by its pid.
 */
public abstract class ProcessInfoBase {
    public final int pid;

    protected ProcessInfoBase(int pid) {
        this.pid = pid;
    }
}
