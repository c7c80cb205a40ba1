// Stand-in for the Tapsell Plus SDK's reader of a local zone's trackers.
package ir.tapsell.plus;

import java.util.Map;

import ir.tapsell.plus.model.ZoneModelTracker;

public class TrackerHelper {
    public ZoneModelTracker getTracker(ZoneHolder zoneHolder, String zoneId) {
        return zoneHolder.trackers.get(zoneId);
    }

    public Map<String, ZoneModelTracker> getZoneModelTracker(ZoneHolder zoneHolder) {
        return zoneHolder.trackers;
    }
}
