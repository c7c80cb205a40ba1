// Stand-in for the Tapsell Plus SDK's load callback of an ad network adapter.
package ir.tapsell.plus;

public interface AdLoadCallback {
}
