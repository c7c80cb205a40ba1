// Stand-in for the Tapsell Plus SDK's zone of a waterfall (read from the waterfall's JSON).
package ir.tapsell.plus.model;

import java.util.Map;

public class ZoneModel {
    private String zoneId;
    private AdNetworkEnum name;
    private Map<String, Object> extraParams;

    public String getZoneId() {
        return zoneId;
    }

    public AdNetworkEnum getName() {
        return name;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}
