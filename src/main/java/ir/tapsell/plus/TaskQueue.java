package ir.tapsell.plus;

import java.util.ArrayDeque;

/**
 * Collects completion callbacks and later runs every one with a given task. The lock guards both
 * the deque and the draining flag.
 */
public final class TaskQueue {
    public final Object lock = new Object();
    public boolean draining;
    /**
     * Created on the first enqueue, so a drain before any enqueue returns at once.
     */
    public ArrayDeque tasks;

    public final void enqueue(TaskCallback callback) {
        synchronized (this.lock) {
            if (this.tasks == null) {
                this.tasks = new ArrayDeque();
            }
            this.tasks.add(callback);
        }
    }

    public final void drain(Task task) {
        TaskCallback callback;
        synchronized (this.lock) {
            // The draining flag lets only one thread run callbacks at a time; a second caller
            // returns and leaves the work to the active loop.
            if (this.tasks == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        // Callbacks run outside the lock so that new ones can be queued meanwhile.
        while (true) {
            synchronized (this.lock) {
                // Callbacks added while draining are picked up by this same loop, and the flag
                // clears only once the deque is empty.
                callback = (TaskCallback) this.tasks.poll();
                if (callback == null) {
                    this.draining = false;
                    return;
                }
            }
            callback.onComplete(task);
        }
    }
}
