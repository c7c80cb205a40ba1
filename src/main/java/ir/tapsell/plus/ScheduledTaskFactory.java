package ir.tapsell.plus;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules a SettingsCache (sz1) task and returns a future that can cancel it.
 */
public interface ScheduledTaskFactory {
    ScheduledFuture schedule(sz1 task);
}
