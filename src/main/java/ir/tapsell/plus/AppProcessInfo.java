package ir.tapsell.plus;

/**
 * A running process of the app: its name, pid and importance, and whether it is the app's main
 * process.
 */
public final class AppProcessInfo extends ProcessInfoBase {
    public final String processName;
    public final int importance;
    public final boolean isDefaultProcess;

    public AppProcessInfo(String processName, int pid, int importance, boolean isDefaultProcess) {
        super(pid);
        this.processName = processName;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }
}
