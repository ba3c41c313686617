/*
 * Tracks crash-report state for one reports folder. It holds a flag for the unsent-reports check,
 * a task that scanReports completes, and named boolean states kept under a lock.
 */
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReportsController {
    public final AtomicBoolean checkForUnsentCalled = new AtomicBoolean(false);
    public final TaskCompletionSource unsentReportsAvailable = new TaskCompletionSource();
    public final HashMap states = new HashMap();
    public final File reportsDir;

    public ReportsController(File reportsDir) {
        this.reportsDir = reportsDir;
    }

    // Completes unsentReportsAvailable with whether the reports folder holds any report file.
    public void scanReports() {
        // listFiles returns null when the folder is missing or unreadable, and that counts as no
        // reports.
        File[] reports = reportsDir.listFiles(File::isFile);
        // setResult throws if the task is already complete, so scanReports can complete it only
        // once per controller.
        unsentReportsAvailable.setResult(reports != null && reports.length > 0);
    }

    public void setState(String name, Boolean value) {
        // HashMap is not thread-safe, so writers lock the map itself; readers need the same lock.
        synchronized (states) {
            states.put(name, value);
        }
    }
}
