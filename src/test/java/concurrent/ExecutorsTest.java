/*
 * Tests single TaskDispatcher and ActionRouter jobs, one behaviour per test: a Callable completing
 * a TaskCompletionSource, permits given back after a Runnable, a stamped start time, an ended view
 * transition, ordered notifier calls and an opened zip entry. Each job is built from a number and
 * its arguments and runs at once on the test thread.
 */
package concurrent;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import app.runtime.ActionRouter;
import app.task.TaskDispatcher;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.*;
import java.util.*;
import java.util.concurrent.Semaphore;
import java.util.zip.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void callableIntoTask() {
        TaskCompletionSource ok = new TaskCompletionSource(), failed = new TaskCompletionSource();
        // A value from the Callable becomes the task's result; a thrown exception becomes its
        // exception and is also logged under the TaskRunner tag.
        new TaskDispatcher(ok, () -> "value").run();
        assertEquals("value", ok.getTask().getResult());
        IOException boom = new IOException();
        new TaskDispatcher(failed, () -> { throw boom; }).run();
        assertSame(boom, failed.getTask().getException());
        assertSame(boom, ShadowLog.getLogsForTag("TaskRunner").get(0).throwable);
    }

    @Test
    public void permitsReturnAndStartIsStamped() throws Exception {
        Semaphore semaphore = new Semaphore(0);
        // Each run gives one permit back to the semaphore, even when the Runnable throws, and the
        // exception still reaches the caller: the semaphore starts at 0 and ends at 2.
        new TaskDispatcher(19, (Runnable) () -> { }, new SemaphoreTicket(semaphore)).run();
        Runnable failing = () -> { throw new IllegalStateException(); };
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(19, failing, new SemaphoreTicket(semaphore)).run());
        assertEquals(2, semaphore.availablePermits());

        List<Object> ran = new ArrayList<>();
        LimitedExecutor limited = new LimitedExecutor(0);
        // While this Runnable runs, no permit is free, so it records 0; after it and the failing
        // run have finished, two permits are free.
        new TaskDispatcher(21, limited, (Runnable) () -> ran.add(limited.semaphore.availablePermits())).run();
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(21, limited, failing).run());
        assertEquals(2, limited.semaphore.availablePermits());
        TimedExecutor timed = new TimedExecutor();
        long before = System.currentTimeMillis();
        // Records whether the executor had stamped its last run time, at or after before, by the
        // time the Runnable ran.
        new TaskDispatcher(20, timed, (Runnable) () -> ran.add(timed.lastRunTime >= before)).run();
        assertEquals(Arrays.asList(0, true), ran);
    }

    @Test
    public void endsViewTransition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        View child = new View(activity);
        parent.addView(child);
        // After startViewTransition, a removed child stays attached until the transition is ended,
        // which the job built with 24 does.
        parent.startViewTransition(child);
        parent.removeView(child);
        assertTrue(child.isAttachedToWindow());
        new TaskDispatcher(24, parent, child).run();
        assertFalse(child.isAttachedToWindow());
    }

    @Test
    public void notifiersInOrderFirstFailureStops() {
        List<Object> seen = new ArrayList<>();
        signals.Notification note = new signals.Notification();
        signals.Notifier second = seen::add, failing = n -> { throw new IllegalStateException(); };
        new ActionRouter(0, (signals.Notifier) n -> seen.add("first"), second).propagate(note);
        // The failing first notifier stops the run, so second gets nothing from it and seen holds
        // only the first run's two entries.
        assertThrows(IllegalStateException.class, () -> new ActionRouter(0, failing, second).propagate(note));
        assertEquals(Arrays.asList("first", note), seen);
    }

    @Test
    public void zipEntryStream() throws IOException {
        File file = File.createTempFile("entry", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("zipped".getBytes());
        }
        try (ZipFile zip = new ZipFile(file)) {
            assertEquals("zipped", new String(new ActionRouter(0, zip, zip.getEntry("a.txt")).openStream().readAllBytes()));
        }
        file.delete();
    }
}
