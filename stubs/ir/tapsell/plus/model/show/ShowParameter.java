// Stand-in for the Tapsell Plus SDK's parameters of one ad show.
package ir.tapsell.plus.model.show;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.ZoneModel;

public abstract class ShowParameter {
    private String zoneId;
    private ZoneModel zoneModel;

    public abstract String getZoneLocalId();

    public abstract AdTypeEnum getAdType();

    public abstract AdShowListener getAdShowListener();

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public ZoneModel getZoneModel() {
        return zoneModel;
    }

    public void setZoneModel(ZoneModel zoneModel) {
        this.zoneModel = zoneModel;
    }
}
