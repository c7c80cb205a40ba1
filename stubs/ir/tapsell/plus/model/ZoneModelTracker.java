// Stand-in for the Tapsell Plus SDK's record of what happened to one zone of a waterfall.
package ir.tapsell.plus.model;

public class ZoneModelTracker {
    private final AdNetworkEnum adNetworkEnum;
    private boolean hasTriedToRequest;
    private long requestTimestamp;
    private boolean hasFilled;
    private long fillTimestamp;
    private boolean hasErrorInRequest;
    private String requestErrorMessage;
    private Integer requestErrorCode;
    private long requestErrorTimestamp;
    private boolean hasTriedToShow;
    private long showTimestamp;
    private boolean hasErrorInShow;
    private String showErrorMessage;
    private Integer showErrorCode;
    private long showErrorTimestamp;
    private boolean hasWin;
    private long winTimestamp;

    public ZoneModelTracker(AdNetworkEnum adNetworkEnum) {
        this.adNetworkEnum = adNetworkEnum;
    }

    public AdNetworkEnum getAdNetworkEnum() {
        return adNetworkEnum;
    }

    public boolean hasTriedToRequest() {
        return hasTriedToRequest;
    }

    public void setHasTriedToRequest(boolean hasTriedToRequest) {
        this.hasTriedToRequest = hasTriedToRequest;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public boolean hasFilled() {
        return hasFilled;
    }

    public void setHasFilled(boolean hasFilled) {
        this.hasFilled = hasFilled;
    }

    public long getFillTimestamp() {
        return fillTimestamp;
    }

    public void setFillTimestamp(long fillTimestamp) {
        this.fillTimestamp = fillTimestamp;
    }

    public void setHasErrorInRequest(boolean hasErrorInRequest) {
        this.hasErrorInRequest = hasErrorInRequest;
    }

    public String getRequestErrorMessage() {
        return requestErrorMessage;
    }

    public void setRequestErrorMessage(String requestErrorMessage) {
        this.requestErrorMessage = requestErrorMessage;
    }

    public Integer getRequestErrorCode() {
        return requestErrorCode;
    }

    public void setRequestErrorCode(Integer requestErrorCode) {
        this.requestErrorCode = requestErrorCode;
    }

    public void setRequestErrorTimestamp(long requestErrorTimestamp) {
        this.requestErrorTimestamp = requestErrorTimestamp;
    }

    public boolean hasTriedToShow() {
        return hasTriedToShow;
    }

    public void setHasTriedToShow(boolean hasTriedToShow) {
        this.hasTriedToShow = hasTriedToShow;
    }

    public long getShowTimestamp() {
        return showTimestamp;
    }

    public void setShowTimestamp(long showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public void setHasErrorInShow(boolean hasErrorInShow) {
        this.hasErrorInShow = hasErrorInShow;
    }

    public String getShowErrorMessage() {
        return showErrorMessage;
    }

    public void setShowErrorMessage(String showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public Integer getShowErrorCode() {
        return showErrorCode;
    }

    public void setShowErrorCode(Integer showErrorCode) {
        this.showErrorCode = showErrorCode;
    }

    public void setShowErrorTimestamp(long showErrorTimestamp) {
        this.showErrorTimestamp = showErrorTimestamp;
    }

    public void setHasWin(boolean hasWin) {
        this.hasWin = hasWin;
    }

    public void setWinTimestamp(long winTimestamp) {
        this.winTimestamp = winTimestamp;
    }
}
