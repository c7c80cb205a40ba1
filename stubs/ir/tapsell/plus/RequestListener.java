// Stand-in for the Tapsell Plus SDK's listener of one ad network's request.
package ir.tapsell.plus;

public abstract class RequestListener {
    public abstract void onRequestFilled(String zoneId, String zoneLocalId);

    public abstract void onRequestFailed(String error);

    public abstract void onRequestError(AdNetworkError adNetworkError);
}
