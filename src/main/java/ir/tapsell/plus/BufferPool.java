package ir.tapsell.plus;

/**
 * One full chunk in a ChunkedBuffer's chain: the array, how many elements it holds, and the next
 * chunk.
 */
public final class BufferPool {
    public final Object data;
    public final int count;
    public Object next;

    public BufferPool(Object data, int count) {
        this.data = data;
        this.count = count;
    }
}
