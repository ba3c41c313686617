/*
 * The app's activity. On creation it loads crash reports and sets up crash reporting, then shows
 * the render surface with a full-window platform-views layer above it. It builds the engine and
 * its executor, attaches handlers, and opens the platform, scribe, share and referrer method
 * channels. Keys are tracked in pressedKeys from onKeyDown until onKeyUp, and replyReferrer
 * answers a referrer request at most once per state flag.
 */
package com.pentzek.moto_taller_mini;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.HashMap;

import app.channel.MethodChannel;
import app.channel.Response;
import app.channel.StandardCodec;
import app.engine.EngineExecutor;
import app.engine.PlatformViewsController;
import app.handler.ChannelCallHandler;
import app.platform.PlatformHandler;
import app.scribe.ScribeHolder;
import app.sharing.ChannelHandler;
import app.systemchannels.ChannelResult;
import app.view.RenderSurfaceView;
import com.android.installreferrer.api.InstallReferrerClient;
import crash.ReportsController;
import crashlytics.CrashlyticsCore;
import crashlytics.CrashlyticsHolder;
import io.flutter.plugin.editing.ScribePlugin;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformViewsHost;
import kotlin.jvm.internal.Ref;

public class MainActivity extends Activity {
    public PlatformViewsController engine;
    public EngineExecutor executor;
    public RenderSurfaceView view;
    public PlatformViewsHost views;
    public PlatformPlugin platform;
    // Keys held down: physical (scan code) -> logical (key code).
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportsController reports = new ReportsController(new File(getFilesDir(), "crash-reports"));
        reports.scanReports();
        CrashlyticsHolder.getInstance().core = new CrashlyticsCore(reports, collectionEnabled());
        view = new RenderSurfaceView(this);
        setContentView(view);
        engine = new PlatformViewsController();
        PlatformHandler messenger = new PlatformHandler(engine, 0);
        // The executor is built on the messenger, which wraps the engine.
        executor = new EngineExecutor(messenger);
        Response cursorTarget = new Response();
        cursorTarget.target = view;
        new PlatformHandler(executor, 0).payload = cursorTarget;
        views = new PlatformViewsHost(this);
        // Added after setContentView, so the host layout sits above the render surface and fills
        // the window.
        addContentView(views.hostLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new PlatformHandler(executor, 18).payload = views;
        new PlatformHandler(executor, 20).payload = view;
        new PlatformHandler(executor, 21);
        // Its payload is the live pressedKeys map, so it always reflects the keys currently held.
        new PlatformHandler(messenger).payload = pressedKeys;
        platform = new PlatformPlugin(this);
        new MethodChannel(executor, "flutter/platform", StandardCodec.INSTANCE).setMethodCallHandler(new ChannelCallHandler(new PlatformHandler(platform, 0), 0));
        ScribeHolder scribe = new ScribeHolder();
        // The scribe plugin gets the render view and the system input method manager.
        scribe.delegate = new ScribePlugin(view, getSystemService(InputMethodManager.class));
        new MethodChannel(executor, "flutter/scribe", StandardCodec.INSTANCE).setMethodCallHandler(new PlatformHandler(scribe, 0));
        new MethodChannel(executor, "moto_taller_mini/share", StandardCodec.INSTANCE).setMethodCallHandler(new ChannelHandler(this, 0));
        // Share and referrer calls both reach this activity, told apart by ChannelHandler kinds 0
        // and 1.
        new MethodChannel(executor, "moto_taller_mini/referrer", StandardCodec.INSTANCE).setMethodCallHandler(new ChannelHandler(this, 1));
    }

    // The manifest's meta-data firebase_crashlytics_collection_enabled, true when it gives none.
    private boolean collectionEnabled() {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing meta-data bundle or a missing key both count as enabled.
            return meta == null || meta.getBoolean("firebase_crashlytics_collection_enabled", true);
        } catch (PackageManager.NameNotFoundException ex) {
            // If the package cannot be found, collection stays enabled.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keyed by scan code, so auto-repeat of a held key overwrites its entry rather than adding
        // one.
        pressedKeys.put((long) event.getScanCode(), (long) keyCode);
        // super still runs, so default key handling such as back is kept.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Removing a scan code that was never recorded does nothing.
        pressedKeys.remove((long) event.getScanCode());
        return super.onKeyUp(keyCode, event);
    }

    // Replies to the referrer request once, then ends the client's connection.
    public static void replyReferrer(Ref.BooleanRef state, MainActivity activity, InstallReferrerClient client, ChannelResult result, String referrer) {
        // The flag makes the reply happen at most once; later calls only end the connection.
        if (!state.element) {
            state.element = true;
            // The reply is posted to the UI thread rather than sent from the caller's thread.
            activity.runOnUiThread(() -> result.success(referrer));
        }
        // Runs on every call, including repeats after the reply.
        client.endConnection();
    }
}
