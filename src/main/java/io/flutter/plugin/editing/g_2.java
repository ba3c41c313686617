package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Scribe (stylus handwriting) through the input method manager.
public final class g_2 {
    public final View a;
    public final InputMethodManager b;

    public g_2(View view, InputMethodManager imm) {
        this.a = view;
        this.b = imm;
    }

    // Whether the feature can be offered: API 34+ and handwriting available.
    public Boolean a() {
        return Build.VERSION.SDK_INT >= 34 && b.isStylusHandwritingAvailable();
    }

    // API 34+.
    public Boolean b() {
        return b.isStylusHandwritingAvailable();
    }

    // API 33+.
    public void c() {
        b.startStylusHandwriting(a);
    }
}
