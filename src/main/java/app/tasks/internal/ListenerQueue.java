/*
 * Holds completion listeners in arrival order and runs each one once against a task, so one thread
 * can drain while others add. The lock guards only the queue and the running flag, and listeners
 * are called with it released. A listener enqueued after a drain has finished stays queued until
 * drain is called again.
 */
package app.tasks.internal;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class ListenerQueue<TResult> {
    
    private final Object lock = new Object();
    
    @GuardedBy("lock")
    private Queue<OnCompleteListener<TResult>> listeners;
    
    @GuardedBy("lock")
    private boolean running;
    
    /**
     * Drains the queue and invokes the listeners with the given task.
     */
    public final void drain(Task<TResult> task) {
        synchronized (lock) {
            // A null queue means nothing was ever enqueued. If running is already set, the active
            // drain will also pick up newly added listeners.
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            OnCompleteListener<TResult> listener;
            synchronized (lock) {
                listener = listeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so a listener may enqueue more work; a nested drain returns
            // at once because running is still set.
            listener.onComplete(task);
        }
    }

    public final void enqueue(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(listener);
        }
    }
}
