package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.Window;

import app.systemchannels.SystemStyle;

// The platform plugin over an activity: the last style, the system UI flags, and whether the window
// is edge to edge.
public final class PlatformPlugin {
    public final Activity activity;
    public SystemStyle currentStyle;
    public int systemUiFlags;
    public boolean edgeToEdge;

    public PlatformPlugin(Activity activity) {
        this.activity = activity;
    }

    public void setSystemUiOverlayStyle(SystemStyle style) {
        Window window = activity.getWindow();
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        currentStyle = style;
    }

    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
        if (currentStyle != null) {
            setSystemUiOverlayStyle(currentStyle);
        }
    }
}
