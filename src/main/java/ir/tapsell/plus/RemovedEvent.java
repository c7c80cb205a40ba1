/*
 * An immutable wrapper marking a LinkedNode as removed. toString shows it as "Removed[...]" using
 * the node's own string form.
 */
package ir.tapsell.plus;

public final class RemovedEvent {
    public final LinkedNode event;

    public RemovedEvent(LinkedNode event) {
        this.event = event;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.event + "]";
    }
}
