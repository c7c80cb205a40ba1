/*
 * Holds one ad network failure, made of a zone id, a network, an optional numeric code and a
 * message, with the Gson field names taken from the annotations.
 */
package ir.tapsell.plus;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.plus.model.AdNetworkEnum;

public class AdNetworkError {
    @SerializedName("adNetworkZoneId")
    private final String zoneId;
    @SerializedName("adNetworkEnum")
    private final AdNetworkEnum adNetwork;
    @SerializedName("errorCode")
    private Integer errorCode;
    @SerializedName("errorMessage")
    private final String errorMessage;

    /**
     * The int argument is boxed into errorCode, so an error built here always reports a code.
     */
    public AdNetworkError(String zoneId, AdNetworkEnum adNetwork, int errorCode, String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdNetworkError(String zoneId, AdNetworkEnum adNetwork, String errorMessage) {
        this.zoneId = zoneId;
        this.adNetwork = adNetwork;
        this.errorMessage = errorMessage;
    }

    public final AdNetworkEnum getAdNetwork() {
        return this.adNetwork;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
