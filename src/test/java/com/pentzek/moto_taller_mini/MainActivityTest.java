/*
 * Tests MainActivity's method channels as called from the Dart side. sendImage on the share
 * channel launches an ACTION_SEND intent for an image in the app's files dir, shared through a
 * content URI, preferring one installed package over another. It answers false when no share
 * target is installed. The referrer channel returns a system property or null. StandardCodec is
 * checked by round-tripping values. Each test builds a fresh activity and attaches a DartSide to
 * its engine.
 */
package com.pentzek.moto_taller_mini;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.*;

import app.channel.MethodCall;
import app.channel.StandardCodec;
import dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity.engine);
        // With checkActivities on, Robolectric makes startActivity fail when no activity resolves
        // the intent, so the share's outcome depends on install().
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    /**
     * Registers a Share activity under pkg that accepts ACTION_SEND for image/png in the default
     * category, so share intents can resolve to that package.
     */
    private void install(String pkg) {
        ComponentName component = new ComponentName(pkg, pkg + ".Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/png");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Calls sendImage with a path, a phone number and a caption, and returns the channel's reply.
     */
    private DartSide.Reply share(String path) {
        Map<String, Object> args = new HashMap<>();
        args.put("path", path);
        args.put("phone", "+54 9 11 1234-5678");
        args.put("text", "hola");
        return dart.call("moto_taller_mini/share", "sendImage", args);
    }

    @Test
    public void sendImageSharesToTheBusinessAppFirst() throws Exception {
        File png = new File(activity.getFilesDir(), "shot.png");
        // Four known bytes are written so the read through the content URI can be compared with
        // them.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        install("com.whatsapp.w4b");
        // Both packages are installed, and the assertions show the intent goes to the one
        // preferred by sendImage.
        install("com.whatsapp");
        DartSide.Reply reply = share(png.getPath());
        assertEquals(Boolean.TRUE, reply.result);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        assertEquals("image/png", sent.getType());
        assertEquals("hola", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The phone argument becomes its digits followed by a fixed suffix.
        assertEquals("5491112345678@s.whatsapp.net", sent.getStringExtra("jid"));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the app's package plus ".files".
        assertEquals("com.pentzek.moto_taller_mini.files", uri.getAuthority());
        byte[] read = new byte[4];
        // Reading through the content resolver shows that the URI serves the same bytes as the
        // file.
        try (FileInputStream in = new FileInputStream(activity.getContentResolver().openFileDescriptor(uri, "r").getFileDescriptor())) {
            in.read(read);
        }
        assertArrayEquals(Files.readAllBytes(png.toPath()), read);
    }

    @Test
    public void sendImageFallsBackThenAnswersFalse() {
        // a.png is never created, yet sharing it still answers true.
        String path = new File(activity.getFilesDir(), "a.png").getPath();
        install("com.whatsapp");
        assertEquals(Boolean.TRUE, share(path).result);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        // Once the last share target is removed, sendImage still replies success, with the value
        // false rather than an error.
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.whatsapp", "com.whatsapp.Share"));
        DartSide.Reply none = share(path);
        assertEquals("success", none.kind);
        assertEquals(Boolean.FALSE, none.result);
        // A method the share channel does not handle replies notImplemented.
        assertEquals("notImplemented", dart.call("moto_taller_mini/share", "referrer", null).kind);
    }

    @Test
    public void sendImageRefusesAFileOutsideTheFilesDir() {
        // A path that climbs out of the files dir with ".." is refused with the URI provider's
        // root error.
        DartSide.Reply refused = share(new File(activity.getFilesDir(), "../secret.png").getPath());
        assertTrue(refused.message.startsWith("Failed to find configured root"));
    }

    @Test
    public void referrerRepliesTheServedReferrerOrNull() {
        // The referrer comes from a system property, which is cleared in finally so later calls
        // and tests see none.
        System.setProperty("install.referrer", "utm_source=taller");
        try {
            assertEquals("utm_source=taller", dart.call("moto_taller_mini/referrer", "referrer", null).result);
        } finally {
            System.clearProperty("install.referrer");
        }
        DartSide.Reply none = dart.call("moto_taller_mini/referrer", "referrer", null);
        assertEquals("success", none.kind);
        assertNull(none.result);
        assertEquals("notImplemented", dart.call("moto_taller_mini/referrer", "sendImage", null).kind);
    }

    @Test
    public void standardCodecRoundTripsEveryType() {
        StandardCodec codec = StandardCodec.INSTANCE;
        // Covers null, both booleans, an int, a long above 32 bits, a double, a 300-character
        // string and a nested map of lists.
        List<Object> values = Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "x".repeat(300), Map.of("k", List.of(1)));
        assertEquals(values, codec.decodeMethodCall(codec.encodeMethodCall(new MethodCall("m", values))).arguments);
        // Raw byte arrays also survive encodeMessage and decodeMessage.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) codec.decodeMessage(codec.encodeMessage(new byte[] {1, 2})));
    }
}
