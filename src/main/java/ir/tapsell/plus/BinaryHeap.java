/*
 * Keeps HeapNode objects in an array-backed binary min-heap ordered by compareTo, with each node's
 * index field tracking its slot so remove can find it directly. The count is a volatile int
 * accessed through Unsafe at an offset resolved once at class load. add appends and sifts up.
 * removeAt swaps the target into the last slot, re-sifts the node moved into its place and
 * detaches the target. Only remove locks on this.
 */
package ir.tapsell.plus;

import java.util.Arrays;

// Binary min-heap whose size is read and written through Unsafe.
public abstract class BinaryHeap {
    private volatile int _size$volatile;
    public HeapNode[] elements;
    public static final long sizeOffset;

    static {
        try {
            // Any failure resolving the offset is rethrown unchecked through sneakyThrow, so the
            // class fails to initialize.
            sizeOffset = UnsafeHolder.unsafe.objectFieldOffset(BinaryHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final int size() {
        return UnsafeHolder.unsafe.getIntVolatile(this, sizeOffset);
    }

    public final void add(HeapNode heapNode) {
        // The cast requires the concrete heap to be a HeapContainer; otherwise add throws
        // ClassCastException before the array is touched.
        heapNode.setHeap((HeapContainer) this);
        HeapNode[] heapNodeArr = this.elements;
        if (heapNodeArr == null) {
            heapNodeArr = new HeapNode[4];
            this.elements = heapNodeArr;
        } else if (size() >= heapNodeArr.length) {
            heapNodeArr = Arrays.copyOf(heapNodeArr, size() * 2);
            this.elements = heapNodeArr;
        }
        int size = size();
        UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, size + 1);
        heapNodeArr[size] = heapNode;
        heapNode.index = size;
        siftUp(size);
    }

    public final void siftUp(int idx) {
        int parent;
        for (; idx > 0; idx = parent) {
            HeapNode[] heapNodeArr = this.elements;
            parent = (idx - 1) / 2;
            if (heapNodeArr[parent].compareTo(heapNodeArr[idx]) <= 0) {
                break;
            }
            swap(idx, parent);
        }
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] heapNodeArr = this.elements;
        // The count drops first, so size() now names the last occupied slot, where the removed
        // node ends up after the swap and is cleared below.
        UnsafeHolder.unsafe.putIntVolatile(this, sizeOffset, size() - 1);
        if (i < size()) {
            swap(i, size());
            int i2 = (i - 1) / 2;
            if (i > 0 && heapNodeArr[i].compareTo(heapNodeArr[i2]) < 0) {
                swap(i, i2);
                siftUp(i2);
            } else {
                // Sift the moved element down towards the leaves
                while (true) {
                    int left = i * 2 + 1;
                    if (left >= size()) {
                        break;
                    }
                    HeapNode[] e = this.elements;
                    int child = i * 2 + 2;
                    if (child < size()) {
                        // Picks the smaller child, preferring the left one on ties.
                        if (e[child].compareTo(e[left]) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }
                    if (e[i].compareTo(e[child]) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }
        }
        HeapNode tail = heapNodeArr[size()];
        // Detaching leaves getHeap() null, which remove checks so a node already taken out is
        // skipped.
        tail.setHeap(null);
        tail.index = -1;
        heapNodeArr[size()] = null;
        return tail;
    }

    public final void remove(HeapNode heapNode) {
        synchronized (this) {
            if (heapNode.getHeap() != null) {
                removeAt(heapNode.index);
            }
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] heapNodeArr = this.elements;
        HeapNode tmp = heapNodeArr[j];
        HeapNode tmp2 = heapNodeArr[i];
        heapNodeArr[i] = tmp;
        heapNodeArr[j] = tmp2;
        tmp.index = i;
        tmp2.index = j;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
