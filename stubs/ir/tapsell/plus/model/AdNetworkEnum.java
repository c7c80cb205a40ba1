// Stand-in for the Tapsell Plus SDK's ad networks of a waterfall.
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    TAPSELL, APPLOVIN, MINTEGRAL
}
