package ir.tapsell.plus;

/**
 * An immutable run of bytes (okio's ByteString, whose constructor and cached text okio keeps
 * internal), with the text it was made from when it came from a string.
 */
public final class ByteSequence {
    public final byte[] data;
    public String text;

    public ByteSequence(byte[] data) {
        this.data = data;
    }
}
