/*
 * Links a source task to a continuation through a single listener object. Completion of the source
 * is handed to the executor. The success, failure and cancel callbacks each settle resultSource in
 * one way: with the result, with the exception, or by cancelling it.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

/**
 * Schedules the continuation when the source task completes and forwards
 * the continuation's outcome to the result task.
 */
final class ForwardingListener<TResult, TContinuationResult> implements
      OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, OnCompleteListener<TResult> {
    
    private final Executor executor;
    /**
     * Package-private, unlike the other fields, so other classes in this package can read it.
     */
    final Continuation<TResult, TContinuationResult> continuation;
    private final SettableTask<TContinuationResult> resultSource;
    
    public ForwardingListener(
          Executor executor,
          Continuation<TResult, TContinuationResult> continuation,
          SettableTask<TContinuationResult> resultSource
    ) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultSource = resultSource;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        resultSource.setResult(result);
    }

    @Override
    public final void onCanceled() {
        resultSource.cancel();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The runnable receives this listener along with the task, so the work runs on the given
        // executor rather than inside this call; with DirectExecutor it runs inline on the
        // completing thread.
        executor.execute(new ContinuationRunnable(this, task));
    }
    
    @Override
    public final void onFailure(Exception exception) {
        resultSource.setException(exception);
    }
}
