/*
 * Tests stream callbacks, network monitor teardown and reachability handling of a RemoteStore,
 * with a fresh store for each test. Logging.debug is a static flag shared across tests, so tests
 * that turn it on rely on debugOff to clear it. Logs are read from the Firestore tag in
 * Robolectric's ShadowLog. Jobs run through TaskDispatcher, either with a StreamCallback around
 * the stream under test or with the store itself.
 */
package remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.util.Log;

import app.task.StreamCallback;
import app.task.TaskDispatcher;
import java.util.List;
import local.LocalDocuments;
import network.DefaultNetworkCallback;
import network.NetworkReceiver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import rpc.Headers;
import rpc.Status;
import util.Logging;

@RunWith(RobolectricTestRunner.class)
public class RemoteStoreTest {
    final RemoteStore store = new RemoteStore();

    @After
    public void debugOff() {
        Logging.debug = false;
    }

    static List<ShadowLog.LogItem> logs() { return ShadowLog.getLogsForTag("Firestore"); }

    @Test
    public void headersOfLoggedNamesAreLogged() {
        Logging.debug = true;
        // Of the two headers only Date is logged, in one line naming the stream and an id in
        // parentheses.
        new TaskDispatcher(13, new StreamCallback(store.watchStream), new Headers("Date", "Mon", "x-other", "1")).run();
        String msg = logs().get(0).msg;
        // The message is passed to assertTrue so that a failure shows the logged line.
        assertTrue(msg, logs().size() == 1 && msg.matches("WatchStream: \\(\\w+\\) Stream received headers: \\{Date=Mon}"));
    }

    @Test
    public void serverCloseClosesStartedStreamWithError() {
        Logging.debug = true;
        Status unavailable = new Status(14, "unavailable");
        store.writeStream.start();
        // A server close with a non-OK status on a started stream moves it to Error and keeps that
        // status.
        new TaskDispatcher(14, new StreamCallback(store.writeStream), unavailable).run();
        assertTrue(store.writeStream.state == StreamState.Error && store.writeStream.closeStatus == unavailable);
        store.watchStream.start();
        new TaskDispatcher(14, new StreamCallback(store.watchStream), Status.OK).run();
        // The write stream's non-OK close logged a warning with the status; the watch stream's OK
        // close logged only at debug level.
        assertTrue(logs().get(0).type == Log.WARN && logs().get(0).msg.endsWith("status: Status{code=14, description=unavailable}."));
        assertTrue(logs().get(1).type == Log.DEBUG && logs().get(1).msg.startsWith("WatchStream: "));
    }

    @Test
    public void monitorTeardownUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        DefaultNetworkCallback callback = new DefaultNetworkCallback(store);
        NetworkReceiver receiver = new NetworkReceiver(store);
        cm.registerDefaultNetworkCallback(callback);
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(cm).getNetworkCallbacks().contains(callback) && shadowOf(app).hasReceiverForIntent(change));
        LocalDocuments monitor = new LocalDocuments();
        monitor.connectivityManager = cm;
        monitor.source = app;
        // The two jobs undo the registrations above: one unregisters the network callback, the
        // other the broadcast receiver.
        new TaskDispatcher(15, monitor, callback).run();
        new TaskDispatcher(16, monitor, receiver).run();
        assertFalse(shadowOf(cm).getNetworkCallbacks().contains(callback) || shadowOf(app).hasReceiverForIntent(change));
    }

    @Test
    public void reachabilityChangeRestartsStreams() {
        store.writeStream.start();
        store.writeStream.close(StreamState.Error, Status.OK);
        store.onlineStateTracker.updateState(3);
        // With the write stream closed in Error and the tracker at 3, a REACHABLE report restarts
        // both streams and resets the backoff to 0.
        new TaskDispatcher(17, store, OnlineState.REACHABLE).run();
        assertTrue(store.canUseNetwork && store.writeStream.isStarted() && store.watchStream.isStarted());
        assertEquals(0, store.writeStream.backoffMs);
    }

    @Test
    public void faultPaths() {
        // Non-started stream: the server close asserts and leaves it alone.
        try {
            new TaskDispatcher(14, new StreamCallback(store.writeStream), Status.OK).run();
            fail();
        } catch (IllegalStateException e) {
            assertEquals(StreamState.Initial, store.writeStream.state);
        }
        // Debug off, or no logged name: no header log.
        new TaskDispatcher(13, new StreamCallback(store.writeStream), new Headers("date", "Mon")).run();
        Logging.debug = true;
        new TaskDispatcher(13, new StreamCallback(store.writeStream), new Headers("x-other", "1")).run();
        assertTrue(logs().isEmpty());
        // A report the tracker reflects, or a disabled network, changes nothing.
        store.writeStream.close(StreamState.Error, Status.OK);
        store.onlineStateTracker.updateState(2);
        new TaskDispatcher(17, store, OnlineState.REACHABLE).run();
        store.onlineStateTracker.updateState(3);
        new TaskDispatcher(17, store, OnlineState.UNREACHABLE).run();
        store.canUseNetwork = false;
        new TaskDispatcher(17, store, OnlineState.REACHABLE).run();
        // None of the three reports restarted the write stream: its backoff stays at what the
        // close left (1000) instead of 0, and the watch stream stays stopped.
        assertEquals(1000, store.writeStream.backoffMs);
        assertFalse(store.watchStream.isStarted() || store.onlineStateTracker.state != 3);
    }
}
