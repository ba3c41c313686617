package concurrent;

import android.util.Log;

public final class TaskRunner {
    // The task already holds the failure; this only reports it.
    public static void handleError(Exception e) {
        Log.w("TaskRunner", "Task failed", e);
    }
}
