package ir.tapsell.plus;

/**
 * Builds an AppProcessInfo. setFlags has bit 1 for pid, 2 for importance and 4 for
 * isDefaultProcess once each is set.
 */
public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean isDefaultProcess;
    public byte setFlags;

    public AppProcessInfo build() {
        return new AppProcessInfo(processName, pid, importance, isDefaultProcess);
    }
}
