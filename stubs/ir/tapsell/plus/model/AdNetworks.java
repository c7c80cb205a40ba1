// Stand-in for the Tapsell Plus SDK's ad network names.
package ir.tapsell.plus.model;

public enum AdNetworks {
    TAPSELL
}
