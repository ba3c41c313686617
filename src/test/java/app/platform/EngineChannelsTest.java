/*
 * Drives a running activity's engine from the Dart side over the mouse-cursor, platform-views,
 * sensitive-content, keyboard and scribe channels. Each call's reply kind is checked, along with
 * the Android state it leaves behind. Each test builds a fresh activity and wraps its engine in a
 * DartSide. The DartSide sends a method call on a named channel and returns a reply carrying kind,
 * result and error code. The kind is none when nothing replied.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.view.inputmethod.InputMethodManager;

import com.pentzek.moto_taller_mini.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import app.channel.MethodChannel;
import app.channel.StandardCodec;
import app.scribe.ScribeHolder;
import dart.DartSide;

@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
    private MainActivity a;
    private DartSide dart;

    @Before
    public void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(a.engine);
    }

    private DartSide.Reply views(String method, Object args) {
        return dart.call("flutter/platform_views", method, args);
    }

    private PointerIcon cursor(String kind) {
        // Activation must answer true before the pointer icon is read, so a failed call shows up
        // here rather than as a wrong icon.
        assertEquals(true, dart.call("flutter/mousecursor", "activateSystemCursor", Map.of("device", 0, "kind", kind)).result);
        return a.view.getPointerIcon();
    }

    @Test
    public void mouseCursor() {
        assertEquals(PointerIcon.getSystemIcon(a, 1002), cursor("click"));
        assertEquals(PointerIcon.getSystemIcon(a, 0), cursor("none"));
        // An unknown kind is not an error: it still answers true and sets a system icon.
        assertEquals(PointerIcon.getSystemIcon(a, 1000), cursor("noSuchKind"));
        assertEquals("notImplemented", dart.call("flutter/mousecursor", "other", null).kind);
        new PlatformHandler(a.executor, 0); // a cursor channel without a payload
        // After that replacement, the same activation call, here also lacking device, replies with
        // code error.
        assertEquals("error", dart.call("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click")).code);
    }

    @Test
    public void platformViews() {
        List<MotionEvent> touches = new ArrayList<>();
        // Each created view records copies of its touch events, since obtain copies the pooled
        // event that is recycled after dispatch.
        a.views.registerViewFactory("box", (context, id, params) -> {
            View v = new View(context);
            v.setOnTouchListener((view, e) -> touches.add(MotionEvent.obtain(e)));
            return v;
        });
        // Passing width and height gives a numeric result, 1 here, which the test reads as a long.
        DartSide.Reply texture = views("create", Map.of("id", 1, "viewType", "box", "direction", 0, "width", 10.0, "height", 20.0));
        assertEquals(1L, ((Number) texture.result).longValue());
        assertEquals("success", views("create", Map.of("id", 2, "viewType", "box", "direction", 1, "hybrid", true)).kind);
        // With surfaces enabled, a create with neither size nor hybrid still succeeds.
        a.views.surfaceEnabled = true;
        assertEquals("success", views("create", Map.of("id", 3, "viewType", "box", "direction", 0)).kind);
        View v = (View) a.views.views.get(1);
        assertTrue(v.isAttachedToWindow());
        // Re-creating id 1 replies error and leaves the first view registered, so ids stay unique.
        assertEquals("error", views("create", Map.of("id", 1, "viewType", "box", "direction", 0, "hybrid", true)).kind);
        assertSame(v, a.views.views.get(1));
        float d = a.getResources().getDisplayMetrics().density;

        // Touch arguments are a positional list; the pointer coordinates carry x 7.0 and y 8.0 in
        // logical pixels, which reach the view scaled by density.
        views("touch", Arrays.asList(1, 5, 6, MotionEvent.ACTION_DOWN, 1, List.of(List.of(0, 1)),
                List.of(List.of(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 7.0, 8.0)), 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0L));
        assertEquals(7 * d, touches.get(0).getX(), 0.01);
        // Resize replies the new logical size, while the layout params hold it in pixels rounded
        // to an int, for example 30 times density.
        assertEquals(Map.of("width", 30.0, "height", 40.0), views("resize", Map.of("id", 1, "width", 30.0, "height", 40.0)).result);
        assertEquals(Math.round(30 * d), v.getLayoutParams().width);
        views("offset", Map.of("id", 1, "top", 2.0, "left", 3.0));
        // Offset moves the view so that its x is left times density.
        assertEquals(3 * d, v.getX(), 0.01);
        assertEquals("success", views("setDirection", Map.of("id", 1, "direction", 1)).kind);
        assertEquals("success", views("clearFocus", 1).kind);
        views("synchronizeToNativeViewHierarchy", true);
        assertTrue(a.views.synchronize);
        assertEquals("success", views("dispose", Map.of("id", 1)).kind);
        assertNull(a.views.views.get(1));
        // Disposing both drops the id from the map and detaches the view from its parent.
        assertNull(v.getParent());
    }

    @Test
    public void platformViewErrors() {
        assertEquals("error", views("create", Map.of("id", 1, "viewType", "none", "direction", 0, "width", 1.0, "height", 1.0)).kind);
        assertEquals("error", views("clearFocus", 7).kind);
        // Disposing an unknown id still succeeds and only logs a message.
        assertEquals("success", views("dispose", Map.of("id", 9)).kind);
        assertEquals("Disposing unknown platform view with id: 9", ShadowLog.getLogsForTag("PlatformViewsController2").get(0).msg);
        assertEquals("notImplemented", views("other", null).kind);
    }

    @Test
    public void sensitiveContent() {
        String c = "flutter/sensitivecontent";
        assertEquals("success", dart.call(c, "SensitiveContent.setContentSensitivity", 1).kind);
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, a.view.getContentSensitivity());
        dart.call(c, "SensitiveContent.setContentSensitivity", 2);
        // The getter answers the code last set, 2, just as it was passed in.
        assertEquals(2, dart.call(c, "SensitiveContent.getContentSensitivity", null).result);
        assertEquals(true, dart.call(c, "SensitiveContent.isSupported", null).result);
        assertEquals("notImplemented", dart.call(c, "SensitiveContent.other", null).kind);
    }

    @Test
    public void keyboardState() {
        KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30);
        a.onKeyDown(KeyEvent.KEYCODE_A, down);
        // The map goes from scan code 30 to key code, both as longs, and empties again on key up.
        assertEquals(Map.of(30L, (long) KeyEvent.KEYCODE_A), dart.call("flutter/keyboard", "getKeyboardState", null).result);
        a.onKeyUp(KeyEvent.KEYCODE_A, KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        assertEquals(Map.of(), dart.call("flutter/keyboard", "getKeyboardState", null).result);
    }

    @Test
    public void scribe() {
        String c = "flutter/scribe";
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        // Both availability queries mirror the input method manager's stylus handwriting answer.
        assertEquals(imm.isStylusHandwritingAvailable(), dart.call(c, "Scribe.isFeatureAvailable", null).result);
        assertEquals(imm.isStylusHandwritingAvailable(), dart.call(c, "Scribe.isStylusHandwritingAvailable", null).result);
        assertEquals("success", dart.call(c, "Scribe.startStylusHandwriting", null).kind);
        assertEquals(List.of(a.view), shadowOf(imm).getStylusHandwritingViews());
        assertEquals("notImplemented", dart.call(c, "Scribe.other", null).kind);
        // Without a delegate no reply comes.
        new MethodChannel(a.executor, c, StandardCodec.INSTANCE).setMethodCallHandler(new PlatformHandler(new ScribeHolder(), 0));
        assertEquals("none", dart.call(c, "Scribe.isFeatureAvailable", null).kind);
    }
}
