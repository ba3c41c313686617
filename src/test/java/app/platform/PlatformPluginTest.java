/*
 * Each test starts a fresh activity and sends method calls on the platform channel through a
 * DartSide wrapper. It then reads the window, decor view or clipboard to see what the call
 * changed. The call helper returns the whole reply, so tests can check its kind or its result.
 * flags reads the decor view's system UI visibility bits.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.view.Window;

import androidx.core.content.FileProvider;

import com.pentzek.moto_taller_mini.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.systemchannels.SystemStyle;
import dart.DartSide;

// Haptics, system UI modes and overlays, and the clipboard through MainActivity's flutter/platform channel.
@RunWith(RobolectricTestRunner.class)
public class PlatformPluginTest {
    private MainActivity activity;
    private Window window;
    private DartSide dart;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        window = activity.getWindow();
        dart = new DartSide(activity.engine);
    }

    private DartSide.Reply call(String method, Object arguments) {
        return dart.call("flutter/platform", method, arguments);
    }

    private int flags() {
        return window.getDecorView().getSystemUiVisibility();
    }

    @Test
    public void hapticFeedback() {
        // types and expected are parallel arrays: the feedback type at index i, or null for no
        // argument, must leave expected[i] as the decor view's last haptic feedback.
        String[] types = {null, "lightImpact", "mediumImpact", "heavyImpact", "selectionClick", "successNotification",
            "warningNotification", "errorNotification"};
        int[] expected = {0, 1, 3, 6, 4, 16, 3, 17};
        for (int i = 0; i < expected.length; i++) {
            call("HapticFeedback.vibrate", types[i] == null ? null : "HapticFeedbackType." + types[i]);
            assertEquals(expected[i], shadowOf(window.getDecorView()).lastHapticFeedbackPerformed());
        }
        assertEquals("notImplemented", call("HapticFeedback.other", null).kind);
    }

    @Test
    public void systemUi() {
        SystemStyle style = new SystemStyle();
        style.statusBarColor = 0xff112233;
        // The overlay style is set first, so that edge-to-edge mode can put its status bar color
        // back later.
        activity.platform.setSystemUiOverlayStyle(style);
        call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        assertEquals(5894, flags());
        call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.edgeToEdge");
        assertTrue(activity.platform.edgeToEdge);
        assertEquals(0, flags());
        // Edge-to-edge leaves the window not fitting system windows, read from its private field.
        assertFalse(ReflectionHelpers.<Boolean>getField(window, "mDecorFitsSystemWindows"));
        window.setStatusBarColor(0);
        call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.edgeToEdge");
        // After the color is zeroed, re-entering edge-to-edge restores the stored overlay status
        // bar color.
        assertEquals(0xff112233, window.getStatusBarColor());
        call("SystemChrome.setEnabledSystemUIOverlays", List.of("SystemUiOverlay.top"));
        // Choosing overlays leaves edge-to-edge and makes the window fit system windows again.
        assertFalse(activity.platform.edgeToEdge);
        assertTrue(ReflectionHelpers.<Boolean>getField(window, "mDecorFitsSystemWindows"));
        call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.manual"); // no change
        // Manual mode keeps the flags the overlay call set, which the test writes as a constant
        // with one bit cleared.
        assertEquals(1798 & ~4, flags());
        // An overlay name outside the known set replies error.
        assertEquals("error", call("SystemChrome.setEnabledSystemUIOverlays", List.of("SystemUiOverlay.left")).kind);
    }

    private Object clip(ClipData data) {
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(data);
        // Reads the clipboard through the channel as plain text; the result is null when no text
        // could be produced.
        return call("Clipboard.getData", "text/plain").result;
    }

    @Test
    public void clipboard() throws Exception {
        assertNull(call("Clipboard.getData", "text/plain").result);
        assertEquals(Map.of("text", "hola"), clip(ClipData.newPlainText("l", "hola")));
        // A raw file-scheme URI yields a null result rather than an error reply.
        assertNull(clip(ClipData.newRawUri("l", Uri.parse("file:///x.txt"))));
        File text = new File(activity.getFilesDir(), "note.txt");
        Files.write(text.toPath(), "from uri".getBytes());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", text);
        // A content URI from the app's own file provider is resolved by reading the file's text.
        assertEquals(Map.of("text", "from uri"), clip(ClipData.newRawUri("l", uri)));
        // The app's provider refuses a path that leaves its files dir.
        assertNull(clip(ClipData.newRawUri("l", Uri.withAppendedPath(uri, "../../secret.txt"))));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PlatformPlugin");
        // The refused read is logged and checked on the newest log line for that tag.
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("Attempted to get clipboard data"));
        // Asking for a MIME type other than text/plain replies error.
        assertEquals("error", call("Clipboard.getData", "image/png").kind);
    }
}
