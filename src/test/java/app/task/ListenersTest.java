/*
 * Runs TaskDispatcher, a Runnable whose first argument picks the action, against several targets.
 * Mode 9 unregisters a storage listener from a registry and the global metrics, and mode 10
 * attaches a lifecycle observer. Mode 25 deletes cached files and reports the outcome through a
 * TaskCompletionSource. Modes 6, 23 and 27 hand a single value to a result listener, a presenter
 * or a message sink.
 */
package app.task;

import static org.junit.Assert.*;

import activity.LifecycleHost;
import androidx.lifecycle.Lifecycle;
import cleanup.Cleaner;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageTask;
import events.Event;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import local.ListenerRegistry;
import metrics.Metrics;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListenersTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 5000)
    public void storageListenerLeavesEverywhereNullFailsBeforeLock() throws Exception {
        StorageTask owner = new StorageTask();
        ListenerRegistry registry = new ListenerRegistry(owner);
        Object listener = new Object();
        ((HashMap) registry.listenerMap).put(listener, "task");
        ((ConcurrentLinkedQueue) registry.listenerQueue).add(listener);
        Metrics.GLOBAL.entries.add(listener);
        new TaskDispatcher(9, registry, listener).run();
        assertTrue(((HashMap) registry.listenerMap).isEmpty());
        assertTrue(((ConcurrentLinkedQueue) registry.listenerQueue).isEmpty());
        assertFalse(Metrics.GLOBAL.entries.contains(listener));

        // With the lock held elsewhere, a null listener still fails at once.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        // The background thread holds owner.lock until release is counted down, and the held latch
        // guarantees the lock is taken before the assertion. If the dispatcher waited on the lock,
        // the 5-second test timeout would fail instead of the expected exception.
        new Thread(() -> {
            synchronized (owner.lock) {
                held.countDown();
                try { release.await(); } catch (InterruptedException e) { }
            }
        }).start();
        held.await();
        assertThrows(NullPointerException.class, () -> new TaskDispatcher(9, registry, null).run());
        // Lets the background thread leave its synchronized block and finish.
        release.countDown();
    }

    @Test
    public void observerGetsHostEvents() {
        LifecycleHost host = new LifecycleHost();
        List<Object> seen = new ArrayList<>();
        // Mode 10 registers the observer on the host's lifecycle, so the ON_START event delivers
        // the host and the event, in that order.
        new TaskDispatcher(10, host, (activity.LifecycleObserver) (h, e) -> { seen.add(h); seen.add(e); }).run();
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals(Arrays.asList(host, Lifecycle.Event.ON_START), seen);
    }

    @Test
    public void cleanupClearsCacheOnlyOnSuccess() throws IOException {
        File cached = tmp.newFile("cached");
        // Cleaner.CACHE is static and shared with any other test.
        Cleaner.CACHE.put("k", cached);
        TaskCompletionSource done = new TaskCompletionSource();
        // Mode 25 deletes each cached file, empties the cache and completes the source
        // successfully.
        new TaskDispatcher(25, new Cleaner(), done).run();
        assertFalse(cached.exists());
        assertTrue(Cleaner.CACHE.isEmpty());
        assertTrue(done.getTask().isSuccessful());

        // A non-empty folder cannot be deleted, so cleanUp throws.
        File busy = tmp.newFolder("busy");
        new File(busy, "inner").createNewFile();
        Cleaner.CACHE.put("dir", busy);
        // A fresh source is needed because the first one has already completed.
        new TaskDispatcher(25, new Cleaner(), done = new TaskCompletionSource()).run();
        assertTrue(done.getTask().getException() instanceof IOException);
        // A failed clean-up leaves the entry in the cache; removing it here also returns the
        // shared cache to empty.
        assertEquals(busy, Cleaner.CACHE.remove("dir"));
    }

    @Test
    public void deliveries() {
        List<Object> got = new ArrayList<>();
        Event event = new Event();
        new TaskDispatcher(6, (plugin.ResultListener) got::add, "result").run();
        // With a null target the value is dropped without an exception and never reaches got.
        new TaskDispatcher(6, null, "dropped").run();
        new TaskDispatcher(23, (presentation.Presenter) got::add, event).run();
        new TaskDispatcher(27, (plugin.MessageSink) got::add, "message").run();
        assertEquals(Arrays.asList("result", event, "message"), got);
    }
}
