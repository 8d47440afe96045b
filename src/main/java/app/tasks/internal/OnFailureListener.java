/*
 * Receives the exception that a failed task or continuation ended with.
 */
package app.tasks.internal;

interface OnFailureListener {
    void onFailure(Exception exception);
}
