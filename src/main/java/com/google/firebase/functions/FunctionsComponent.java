/*
 * Holds what the functions component needs: the Android context and two executors, stored untyped
 * as given.
 */
package com.google.firebase.functions;

import android.content.Context;

public class FunctionsComponent {
    public final Context context;
    public final Object executor;
    public final Object uiExecutor;

    public FunctionsComponent(Context context, Object executor, Object uiExecutor) {
        this.context = context;
        this.executor = executor;
        this.uiExecutor = uiExecutor;
    }
}
