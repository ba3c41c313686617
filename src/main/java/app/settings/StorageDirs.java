/*
 * Captures the context's files directory once, at construction.
 */
package app.settings;

import android.content.Context;

public class StorageDirs {
    public Object filesDir;

    public StorageDirs(Context context) {
        this.filesDir = context.getFilesDir();
    }
}
