package ir.draralix.cafeeitaa.server.eitaapi;

// Stand-in for the Eitaa client's NativeByteBuffer: a reply's bytes, read from the start.
public class NativeByteBuffer {
    final byte[] data;
    private int position;

    public NativeByteBuffer(byte[] data) {
        this.data = data;
    }

    public int limit() {
        return data.length;
    }

    /** Copies the next count bytes; past the end it throws when exception is set and reads nothing otherwise. */
    public void readBytes(byte[] b, int offset, int count, boolean exception) {
        if (position + count > data.length) {
            if (exception) {
                throw new IndexOutOfBoundsException("read " + count + " bytes at " + position + " of " + data.length);
            }
            return;
        }
        System.arraycopy(data, position, b, offset, count);
        position += count;
    }

    public byte[] readData(int count, boolean exception) {
        byte[] b = new byte[count];
        readBytes(b, 0, count, exception);
        return b;
    }
}
