/*
 * Tests crash-reporting jobs run through TaskDispatcher: writing the user id file, reporting
 * unsent crash reports, reading whether collection is enabled, recording controller state, reading
 * cached settings and releasing a named instance. Answers that come through the ResultCallback
 * land in got in arrival order, so got.get(n) is the n-th answer in a test. Several tests call
 * startApp, which builds MainActivity, and build it again after changing report files or manifest
 * metadata.
 */
package crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import app.platform.PlatformHandler;
import app.settings.StorageDirs;
import app.task.TaskDispatcher;
import callback.ResultCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.pentzek.moto_taller_mini.MainActivity;
import common.ProfileLoader;
import crashlytics.CrashlyticsHolder;
import errors.ErrorSink;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import meta.UserMetadata;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import result.ResultHolder;
import result.VoidResult;
import workers.Workers;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final ArrayList<ResultHolder> got = new ArrayList<>();
    final ResultCallback callback = got::add;

    /**
     * The user file is written on the diskWrite executor, so the test waits on an empty task
     * submitted there after the job before it checks the file.
     */
    void run(Workers w, Session s, String id) throws Exception {
        new TaskDispatcher(12, s, id).run();
        w.diskWrite.submit(() -> {}).get();
    }

    @Test
    public void setUserIdWritesUserFileOnce() throws Exception {
        Workers w = new Workers();
        File dir = new File(ctx.getFilesDir(), "s1");
        Session s = new Session(new SessionMetadata(new UserMetadata(dir, w)));
        String id = "u".repeat(1100);
        run(w, s, id);
        File file = new File(dir, "user-data");
        // An id of 1100 characters is cut to its first 1024 in the userId field.
        assertEquals(id.substring(0, 1024), new JSONObject(new String(Files.readAllBytes(file.toPath()))).getString("userId"));
        file.delete();
        // Setting the same id again writes nothing, so the deleted file stays gone.
        run(w, s, id);
        assertFalse(file.exists());
        File dir2 = new File(ctx.getFilesDir(), "s2");
        // A null id on a fresh session writes no file at all.
        run(w, new Session(new SessionMetadata(new UserMetadata(dir2, w))), null);
        assertFalse(new File(dir2, "user-data").exists());
    }

    void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void unsentReportsFromTheStartAnswerOnceThenFalse() throws Exception {
        startApp();
        new TaskDispatcher(28, callback, new ErrorSink()).run();
        assertEquals(Boolean.FALSE, got.get(0).value);
        File reports = new File(ctx.getFilesDir(), "crash-reports");
        reports.mkdirs();
        // Two report files present when the app starts make the first answer TRUE and the next
        // FALSE, and only one FirebaseCrashlytics log line is written in the whole test.
        new File(reports, "r1").createNewFile();
        new File(reports, "r2").createNewFile();
        startApp();
        new TaskDispatcher(28, callback, new ErrorSink()).run();
        new TaskDispatcher(28, callback, new ErrorSink()).run();
        assertEquals(Boolean.TRUE, got.get(1).value);
        assertEquals(Boolean.FALSE, got.get(2).value);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseCrashlytics").size());
    }

    @Test
    public void collectionEnabledFollowsTheManifestOrFails() {
        startApp();
        new TaskDispatcher(29, callback, new ErrorSink()).run();
        assertEquals(Boolean.TRUE, got.get(0).value);
        Bundle meta = new Bundle();
        meta.putBoolean("firebase_crashlytics_collection_enabled", false);
        // Setting the manifest metadata flag to false before the app starts again makes the answer
        // FALSE.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = meta;
        startApp();
        new TaskDispatcher(29, callback, new ErrorSink()).run();
        assertEquals(Boolean.FALSE, got.get(1).value);
        // With no core the job fails, and the NullPointerException reaches the callback as its
        // failure instead of being thrown.
        CrashlyticsHolder.getInstance().core = null;
        new TaskDispatcher(29, callback, new ErrorSink()).run();
        assertTrue(got.get(2).failure instanceof NullPointerException);
    }

    @Test
    public void controllerStateIsRecordedFalse() {
        ReportsController c = new ReportsController(ctx.getFilesDir());
        new TaskDispatcher(11, c, "crash_marker").run();
        assertEquals(Boolean.FALSE, c.states.get("crash_marker"));
    }

    @Test
    public void cachedSettingsAreOneJsonObjectOrNull() throws Exception {
        PlatformHandler h = new PlatformHandler(new StorageDirs(ctx));
        File file = new File(ctx.getFilesDir(), "com.crashlytics.settings.json");
        // A missing file and a file holding valid JSON that is not an object both read as null.
        assertNull(h.readCachedSettings());
        Files.write(file.toPath(), "{\"cache_duration\":3600}".getBytes());
        assertEquals(3600, h.readCachedSettings().getInt("cache_duration"));
        Files.write(file.toPath(), "[1]".getBytes());
        assertNull(h.readCachedSettings());
    }

    @Test
    public void releaseNamedInstance() {
        ProfileLoader.initialize("p1");
        TaskCompletionSource done = new TaskCompletionSource();
        // Releasing ends the instance, so get throws; releasing a name that is no longer there
        // still succeeds, but a null name fails the task with a NullPointerException.
        new TaskDispatcher(26, "p1", done).run();
        assertSame(VoidResult.INSTANCE, done.getTask().getResult());
        assertThrows(IllegalStateException.class, () -> ProfileLoader.get("p1"));
        TaskCompletionSource unknown = new TaskCompletionSource();
        new TaskDispatcher(26, "p1", unknown).run();
        assertSame(VoidResult.INSTANCE, unknown.getTask().getResult());
        TaskCompletionSource noName = new TaskCompletionSource();
        new TaskDispatcher(26, null, noName).run();
        assertTrue(noName.getTask().getException() instanceof NullPointerException);
    }
}
