/*
 * Checks PlatformHandler's callback roles around the task API, listener registrations,
 * notification permission replies and fragment permission results. Each is built from fakes and
 * driven by direct calls. Results are read from the fakes' fields and from log lines.
 */
package app.platform;

import static org.junit.Assert.*;

import app.channel.MethodResult;
import app.fragment.*;
import app.request.ApiRequest;
import app.task.ListenerRegistration;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    @Test
    public void remoteCall63CompletesTaskThroughCallback() {
        ApiService service = new ApiService();
        TaskCompletionSource source = new TaskCompletionSource();
        new PlatformHandler(new ApiRequest("hello"), 0).accept(new ApiClient(service), source);
        assertEquals("hello", source.getTask().getResult());
        // The request's string completes the task directly, and the service records no string of
        // its own.
        assertNull(service.lastString);
    }

    @Test
    public void releaseUnregistersKeyOnlyWhenThere() {
        ListenerKey key = new ListenerKey();
        ListenerApi api = new ListenerApi();
        api.listeners.put(key, "listener");
        ListenerRegistration registration = new ListenerRegistration(new ListenerHolder(key), api);
        // Releasing with the key present unregisters it and leaves 2441 as the code of the api's
        // last call.
        new PlatformHandler(new ListenerTask(registration), 0).release(null);
        assertFalse(registration.pending);
        assertTrue(api.listeners.isEmpty());
        assertEquals(2441, api.lastCode);

        api.listeners.put(key, "listener");
        api.lastCode = 0;
        registration.holder = new ListenerHolder(null);
        // With a null key in the holder, release makes no api call, so the code and the listener
        // both stay.
        new PlatformHandler(new ListenerTask(registration), 0).release(null);
        assertEquals(0, api.lastCode);
        assertEquals(1, api.listeners.size());
    }

    @Test
    public void notificationPermissionReplies() {
        List<Object> replies = new ArrayList<>();
        PlatformHandler handler = new PlatformHandler(new MethodResult() {
            public void success(Object result) { replies.add(result); }
            public void error(String code, String message, Object details) { replies.add(code); }
        }, 0);
        handler.onPermissionResult(true);
        handler.onPermissionResult(false);
        handler.onRequestInProgress();
        // Both grant outcomes reply success with the boolean; an in-progress request replies an
        // error, whose code is compared.
        assertEquals(Arrays.asList(true, false, "permissionRequestInProgress"), replies);
    }

    @Test
    public void permissionResultsGoToOldestPendingFragment() {
        FragmentManager manager = new FragmentManager();
        Fragment fragment = new Fragment();
        manager.store.active.put("f1", fragment);
        manager.pendingLaunches.add(new PendingLaunch("f1", 7));
        // Pending launches are served oldest first: f1 gets the first result and gone gets the
        // next.
        manager.pendingLaunches.add(new PendingLaunch("gone", 8));
        Map<String, Boolean> results = new LinkedHashMap<>();
        results.put("a", true);
        results.put("b", false);
        PlatformHandler handler = new PlatformHandler(manager, 0);
        handler.onRequestPermissionsResult(results);
        assertEquals(7, fragment.requestCode);
        assertArrayEquals(new String[] {"a", "b"}, fragment.permissions);
        // Granted maps to 0 and denied to -1, in the map's insertion order.
        assertArrayEquals(new int[] {0, -1}, fragment.grantResults);

        // Unknown fragment, then nothing pending: logged only.
        handler.onRequestPermissionsResult(Collections.singletonMap("c", true));
        handler.onRequestPermissionsResult(Collections.singletonMap("d", true));
        assertEquals(7, fragment.requestCode);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentManager");
        // The second call consumes the pending launch for the absent fragment and logs it; the
        // third finds none left.
        assertTrue(logs.get(0).msg.endsWith("unknown Fragment gone"));
        assertTrue(logs.get(1).msg.startsWith("No permissions were requested"));
    }
}
