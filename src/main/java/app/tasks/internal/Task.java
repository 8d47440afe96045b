package app.tasks.internal;

/**
 * The outcome of work that finishes later: a result, an exception, or cancellation.
 */
abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();
}
