package app.tasks.internal;

/**
 * Runs the listener's continuation on the completed task and hands the outcome to the listener:
 * cancellation of the task, the continuation's exception, or its result.
 */
final class ContinuationRunnable<TResult, TContinuationResult> implements Runnable {
    private final ForwardingListener<TResult, TContinuationResult> listener;
    private final Task<TResult> task;

    ContinuationRunnable(ForwardingListener<TResult, TContinuationResult> listener, Task<TResult> task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.isCanceled()) {
            listener.onCanceled();
            return;
        }
        TContinuationResult result;
        try {
            result = listener.continuation.then(task);
        } catch (Exception e) {
            listener.onFailure(e);
            return;
        }
        listener.onSuccess(result);
    }
}
