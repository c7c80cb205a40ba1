/*
 * Collects primitive array chunks of one element type, chosen by kind, in a linked chain, so a
 * growing array is filled without copying at each growth. append links a filled chunk and hands
 * back the next, larger array to fill. toArray copies every linked chunk plus the partly filled
 * current array into one exact-size result. build clears the chain and size for reuse.
 */
package ir.tapsell.plus;

public final class ChunkedBuffer {
    public final byte kind;
    public int size;
    public BufferPool head;
    public BufferPool tail;
    public Object result;

    public ChunkedBuffer(byte b) {
        this.kind = b;
    }

    /**
     * Kinds 0 to 5 give boolean, byte, double, float, int or long arrays, and any other kind gives
     * short.
     */
    public final Object newArray(int i) {
        switch (this.kind) {
            case 0:
                return new boolean[i];
            case 1:
                return new byte[i];
            case 2:
                return new double[i];
            case 3:
                return new float[i];
            case 4:
                return new int[i];
            case 5:
                return new long[i];
            default:
                return new short[i];
        }
    }

    public final Object append(int i, Object array) {
        BufferPool currentBuffer2 = new BufferPool(array, i);
        if (this.head == null) {
            this.tail = currentBuffer2;
            this.head = currentBuffer2;
        } else {
            // The tail must end the chain; a tail that already has a successor is a broken state
            // and fails here.
            if (((BufferPool) this.tail.next) != null) {
                StateGuard.fail();
                return null;
            }
            tail.next = currentBuffer2;
            this.tail = currentBuffer2;
        }
        // size counts only elements in linked chunks, not the array being filled; with i = 100 the
        // next array has 200 slots, and with i = 20000 it has 25000.
        this.size += i;
        // Next chunk doubles while small, then grows by a quarter
        return newArray(i < 16384 ? i + i : i + (i >> 2));
    }

    /**
     * i is how many elements of the current, unlinked array are filled; the result has size + i
     * slots, with the chunks copied in link order and then the first i of array.
     */
    public final Object toArray(int i, Object array) {
        Object newArray = newArray(this.size + i);
        BufferPool currentBuffer = this.head;
        int i2 = 0;
        while (currentBuffer != null) {
            int i3 = currentBuffer.count;
            System.arraycopy(currentBuffer.data, 0, newArray, i2, i3);
            i2 += i3;
            currentBuffer = (BufferPool) currentBuffer.next;
        }
        System.arraycopy(array, 0, newArray, i2, i);
        int i4 = i2 + i;
        int i5 = this.size;
        // The copied count must match size + i; for example, chunks of 12 and 24 with i = 5 give
        // 41 entries.
        if (i4 != i5 + i) {
            ErrorReporter.throwIllegalState(ResultSender.concat("Should have gotten ", i5 + i, " entries, got ", i4));
            return null;
        }
        return newArray;
    }

    /**
     * Keeps the tail chunk's array as result and resets the chain; when nothing was linked, an
     * earlier result is returned again, or a new 12-element array if there is none.
     */
    public final Object build() {
        BufferPool thisBuffer = this.tail;
        if (thisBuffer != null) {
            this.result = thisBuffer.data;
        }
        this.tail = null;
        this.head = null;
        this.size = 0;
        Object result = this.result;
        if (result == null) {
            return newArray(12);
        }
        return result;
    }
}
