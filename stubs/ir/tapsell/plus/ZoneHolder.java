// Stand-in for the Tapsell Plus SDK's state of one local zone's request: its waterfall, a tracker per
// zone of it (in waterfall order) and the request's state.
package ir.tapsell.plus;

import java.util.LinkedHashMap;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.ZoneModelTracker;

public class ZoneHolder {
    public final String zoneId;
    public final WaterfallModel waterfallModel;
    public final LinkedHashMap<String, ZoneModelTracker> trackers = new LinkedHashMap<>();
    public RequestStateEnum requestState;

    public ZoneHolder(String zoneId, WaterfallModel waterfallModel) {
        this.zoneId = zoneId;
        this.waterfallModel = waterfallModel;
    }
}
