/*
 * Receives the value that a task or continuation finished successfully with.
 */
package app.tasks.internal;

interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
