package ir.tapsell.plus;

/**
 * A BinaryHeap that its nodes point back to.
 */
public abstract class HeapContainer extends BinaryHeap {
}
