// Stand-in for the Tapsell Plus SDK's user consent states.
package ir.tapsell.plus;

public enum ConsentStatus {
    UNKNOWN, APPROVED, REJECTED
}
