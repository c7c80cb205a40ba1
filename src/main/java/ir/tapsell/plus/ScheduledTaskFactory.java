/*
 * Single-method contract for scheduling a SettingsCache task and getting back its ScheduledFuture.
 */
package ir.tapsell.plus;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory {
    ScheduledFuture schedule(SettingsCache task);
}
