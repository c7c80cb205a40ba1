package ir.tapsell.plus;

/**
 * An element of a BinaryHeap: it knows its heap and its index there.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    public int index;

    public abstract HeapContainer getHeap();

    public abstract void setHeap(HeapContainer heap);
}
