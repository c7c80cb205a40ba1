// Stand-in for the Tapsell Plus SDK's start-up error of one ad network.
package ir.tapsell.plus.model;

public class AdNetworkError {
}
