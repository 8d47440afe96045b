/*
 * Keeps one outcome behind a private lock: a result, an exception or a cancellation. Whichever of
 * setResult, setException or cancel runs first records the outcome under the lock and then drains
 * the listener queue outside it. Later calls change nothing. Each getter reads under the same
 * lock, so the values that complete wrote are visible to any thread.
 */
package app.tasks.internal;

/**
 * A Task completed once by whoever holds it; later completions are ignored. Complete listeners run
 * once the task completes, on the completing thread (or at once if it already has).
 */
final class SettableTask<TResult> extends Task<TResult> {
    /**
     * Guards complete, canceled, result and exception; the listener queue is used outside it.
     */
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    /**
     * The listener is queued before this check. If complete's drain ran before the listener was
     * queued, this check sees the task complete and drains here instead.
     */
    public final void addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listeners.enqueue(listener);
        if (isComplete()) {
            listeners.drain(this);
        }
    }

    public final void setResult(TResult result) {
        complete(result, null, false);
    }

    public final void setException(Exception exception) {
        complete(null, exception, false);
    }

    public final void cancel() {
        complete(null, null, true);
    }

    /**
     * Example: setResult(x) followed by cancel() leaves result x and isCanceled false, because the
     * second call finds complete already set and returns.
     */
    private void complete(TResult result, Exception exception, boolean canceled) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }
        // Draining happens after the lock is released.
        listeners.drain(this);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A null passed to setResult still counts as success, since only a cancellation or an
            // exception rules it out.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
