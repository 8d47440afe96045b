package app.tasks.internal;

/** Work that runs on a completed task and gives a result of its own. */
interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
