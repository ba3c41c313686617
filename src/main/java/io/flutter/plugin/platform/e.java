package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.Window;

import app.systemchannels.SystemStyle;

// The platform plugin over an activity: a the activity, d the last style, e the system UI flags,
// f set while the window is edge to edge.
public final class e {
    public final Activity a;
    public SystemStyle d;
    public int e;
    public boolean f;

    public e(Activity activity) {
        this.a = activity;
    }

    public void a(SystemStyle style) {
        Window window = a.getWindow();
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        d = style;
    }

    public void b() {
        a.getWindow().getDecorView().setSystemUiVisibility(e);
        if (d != null) {
            a(d);
        }
    }
}
