// Stand-in for the Tapsell Plus SDK's reader of the step a zone's tracker has reached, for the reports.
package ir.tapsell.plus;

import ir.tapsell.plus.model.WaterfallItemStatus;
import ir.tapsell.plus.model.ZoneModelTracker;

public class TrackerStatusHelper {
    public static WaterfallItemStatus getStatus(ZoneModelTracker tracker) {
        if (tracker.hasTriedToShow()) {
            return WaterfallItemStatus.SHOWN;
        }
        if (tracker.hasFilled()) {
            return WaterfallItemStatus.FILLED;
        }
        return tracker.hasTriedToRequest() ? WaterfallItemStatus.REQUESTED : WaterfallItemStatus.NOT_REQUESTED;
    }

    public static long getStatusTimestamp(ZoneModelTracker tracker, WaterfallItemStatus status) {
        switch (status) {
            case SHOWN:
                return tracker.getShowTimestamp();
            case FILLED:
                return tracker.getFillTimestamp();
            case REQUESTED:
                return tracker.getRequestTimestamp();
            default:
                return 0;
        }
    }
}
