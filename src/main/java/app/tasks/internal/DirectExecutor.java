/*
 * Runs each submitted Runnable at once on the caller's thread, before execute returns.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable r) {
        r.run();
    }
}
