package app.platform;

import static android.os.ParcelFileDescriptor.MODE_READ_ONLY;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.systemchannels.*;
import io.flutter.plugin.platform.e;

@RunWith(RobolectricTestRunner.class)
public class PlatformPluginTest {
    private Activity activity;
    private e plugin;
    private PlatformHandler handler;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new e(activity);
        handler = new PlatformHandler(plugin, 0);
    }

    private int flags() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    private boolean fits() {
        return ReflectionHelpers.getField(activity.getWindow(), "mDecorFitsSystemWindows");
    }

    @Test
    public void hapticFeedback() {
        // Unboxed enum values are ordinal + 1.
        int[] expected = {0, 1, 3, 6, 4, 16, 3, 17};
        for (int i = 0; i < expected.length; i++) {
            handler.performHapticFeedback(i + 1);
            assertEquals(expected[i], shadowOf(activity.getWindow().getDecorView()).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void systemUi() {
        SystemStyle style = new SystemStyle();
        style.statusBarColor = 0xff112233;
        plugin.a(style);
        handler.setSystemUiMode(3);
        assertEquals(5894, flags());
        handler.setSystemUiMode(4);
        assertTrue(plugin.f);
        assertEquals(0, flags());
        assertFalse(fits());
        activity.getWindow().setStatusBarColor(0);
        handler.setSystemUiMode(4);
        assertEquals(0xff112233, activity.getWindow().getStatusBarColor());
        handler.applySystemUiFlags(new ArrayList(List.of(SystemOverlay.TOP_OVERLAYS)));
        assertFalse(plugin.f);
        assertTrue(fits());
        handler.setSystemUiMode(9); // unknown: no change
        assertEquals(1798 & ~4, flags());
    }

    @Test
    public void clipboard() throws Exception {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertNull(handler.getClipboardText(null));
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "hola"));
        assertEquals("hola", handler.getClipboardText(ClipboardFormat.PLAIN_TEXT).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("file:///x.txt")));
        assertNull(handler.getClipboardText(null));
        Robolectric.setupContentProvider(Guarded.class, "guarded");
        Files.write(new File(activity.getCacheDir(), "clip").toPath(), "from uri".getBytes());
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://guarded/text")));
        assertEquals("from uri", handler.getClipboardText(null).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://guarded/x")));
        assertNull(handler.getClipboardText(null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PlatformPlugin");
        assertTrue(logs.get(logs.size() - 1).msg.startsWith("Attempted to get clipboard data"));
    }

    // A provider serving text at /text; any other content needs a permission the app lacks.
    public static class Guarded extends ContentProvider {
        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String mime, Bundle options) throws FileNotFoundException {
            if (!uri.getPath().equals("/text")) {
                throw new SecurityException("permission required");
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "clip"), MODE_READ_ONLY), 0, -1);
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
