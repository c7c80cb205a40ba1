// Stand-in for the Tapsell Plus SDK's loaded native ad.
package ir.tapsell.plus.adNetworks.general.nativeAdType;

public class TapsellNativeAdModel {
}
