// Stand-in for the Tapsell Plus SDK's report line of one zone of a waterfall.
package ir.tapsell.plus.model;

public class WaterfallViewInfo {
    private long timestamp;
    private AdNetworkEnum adNetwork;
    private WaterfallItemStatus status;
    private String message;
    private Integer errorCode;

    public static class WaterfallViewInfoBuilder {
        private final WaterfallViewInfo viewInfo = new WaterfallViewInfo();

        public static WaterfallViewInfoBuilder aWaterfallViewInfo(long timestamp, AdNetworkEnum adNetwork, WaterfallItemStatus status) {
            WaterfallViewInfoBuilder builder = new WaterfallViewInfoBuilder();
            builder.viewInfo.timestamp = timestamp;
            builder.viewInfo.adNetwork = adNetwork;
            builder.viewInfo.status = status;
            return builder;
        }

        public WaterfallViewInfoBuilder withMessage(String message) {
            viewInfo.message = message;
            return this;
        }

        public WaterfallViewInfoBuilder withErrorCode(Integer errorCode) {
            viewInfo.errorCode = errorCode;
            return this;
        }

        public WaterfallViewInfo build() {
            return viewInfo;
        }
    }
}
