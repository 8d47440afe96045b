package app.tasks.internal;

/**
 * ListenerQueue.drain calls this once for each time the listener was enqueued.
 */
interface OnCompleteListener<TResult> {
    /** Called when the Task completes. */
    void onComplete(Task<TResult> task);
}
