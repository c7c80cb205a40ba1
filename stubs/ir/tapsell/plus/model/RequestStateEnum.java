// Stand-in for the Tapsell Plus SDK's states of an ad request.
package ir.tapsell.plus.model;

public enum RequestStateEnum {
    IN_REQUEST, IS_READY, FINISHED
}
