package ir.tapsell.plus;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * The transport runtime's scheduler settings (SchedulerConfig, whose factory the library keeps
 * package-private): the clock, and a PriorityConfig for every event priority.
 */
public final class SchedulerSettings {
    public final Clock clock;
    public final Map configs;

    public SchedulerSettings(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
