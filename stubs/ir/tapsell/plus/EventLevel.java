// Stand-in for the Tapsell Plus SDK's levels of an error report.
package ir.tapsell.plus;

public enum EventLevel {
    ERROR
}
