// Stand-in for the Tapsell Plus SDK's ad types.
package ir.tapsell.plus.model;

public enum AdTypeEnum {
    REWARDED_VIDEO, INTERSTITIAL
}
