// Stand-in for the Tapsell Plus SDK's waterfall of a zone (read from its JSON).
package ir.tapsell.plus.model;

import java.util.List;

public class WaterfallModel {
    private String requestId;
    private List<ZoneModel> waterfall;

    public String getRequestId() {
        return requestId;
    }

    public List<ZoneModel> getWaterfall() {
        return waterfall;
    }
}
