/*
 * Bundles a Context, a task queue, a limit config and a kind, each fixed once by the constructor.
 */
package app.factory;

import android.content.Context;

import app.pipelinecore.LimitConfig;
import app.taskqueue.TaskQueue;

public final class StoreFactory {
    public final Context context;
    public final TaskQueue queue;
    public final LimitConfig limit;
    public final int kind;

    public StoreFactory(Context context, TaskQueue queue, LimitConfig limit, int kind) {
        this.context = context;
        this.queue = queue;
        this.limit = limit;
        this.kind = kind;
    }
}
