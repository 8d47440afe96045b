/*
 * Receives notice that a task ended canceled, with no result.
 */
package app.tasks.internal;

interface OnCanceledListener {
    void onCanceled();
}
