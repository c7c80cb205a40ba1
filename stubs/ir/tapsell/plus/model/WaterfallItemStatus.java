// Stand-in for the Tapsell Plus SDK's step a zone of a waterfall has reached.
package ir.tapsell.plus.model;

public enum WaterfallItemStatus {
    NOT_REQUESTED, REQUESTED, FILLED, SHOWN
}
