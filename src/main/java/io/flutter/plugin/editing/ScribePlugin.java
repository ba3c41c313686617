package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Scribe (stylus handwriting) through the input method manager.
public final class ScribePlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;

    public ScribePlugin(View view, InputMethodManager imm) {
        this.view = view;
        this.inputMethodManager = imm;
    }

    // Whether the feature can be offered: API 34+ and handwriting available.
    public Boolean isFeatureAvailable() {
        return Build.VERSION.SDK_INT >= 34 && inputMethodManager.isStylusHandwritingAvailable();
    }

    // API 34+.
    public Boolean isStylusHandwritingAvailable() {
        return inputMethodManager.isStylusHandwritingAvailable();
    }

    // API 33+.
    public void startStylusHandwriting() {
        inputMethodManager.startStylusHandwriting(view);
    }
}
