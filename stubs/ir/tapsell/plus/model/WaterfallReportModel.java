// Stand-in for the Tapsell Plus SDK's body of a request or show report.
package ir.tapsell.plus.model;

import java.util.List;

public class WaterfallReportModel {
    private final List<WaterfallViewInfo> viewInfos;

    public WaterfallReportModel(List<WaterfallViewInfo> viewInfos) {
        this.viewInfos = viewInfos;
    }
}
