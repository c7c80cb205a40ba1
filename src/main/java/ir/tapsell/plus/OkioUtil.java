package ir.tapsell.plus;

/**
 * okio's range check (internal to okio): offset and count must lie within size.
 */
public final class OkioUtil {
    private OkioUtil() {
    }

    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
