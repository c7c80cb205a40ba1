package ir.tapsell.plus;

/**
 * Why the transport runtime dropped events, with the number each reason is stored under.
 */
public enum EventDropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    private final int number;

    EventDropReason(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
