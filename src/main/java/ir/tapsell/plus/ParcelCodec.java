package ir.tapsell.plus;

/**
 * Play services' parcel codec: its version number, read before a call is written.
 */
public final class ParcelCodec {
    public static final int value = 0;

    private ParcelCodec() {
    }
}
