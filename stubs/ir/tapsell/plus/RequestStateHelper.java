// Stand-in for the Tapsell Plus SDK's reader of a local zone's waterfall.
package ir.tapsell.plus;

import java.util.List;

import ir.tapsell.plus.model.ZoneModel;

public class RequestStateHelper {
    public List<ZoneModel> getWaterfall(ZoneHolder zoneHolder) {
        return zoneHolder == null || zoneHolder.waterfallModel == null ? null : zoneHolder.waterfallModel.getWaterfall();
    }
}
