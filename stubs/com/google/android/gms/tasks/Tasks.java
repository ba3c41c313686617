// Stand-in for Play services' Tasks API: finished tasks and blocking waits.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    public static Task forResult(Object value) {
        Task task = new Task();
        task.complete(value, null);
        return task;
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        task.done.await();
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
