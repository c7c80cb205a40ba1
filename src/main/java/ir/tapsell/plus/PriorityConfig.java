package ir.tapsell.plus;

import java.util.Set;

/**
 * The schedule of one event priority in the transport runtime: the delay, the longest delay
 * allowed, and the conditions the job waits for.
 */
public final class PriorityConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
