package android.support.v4.media.session;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.cache.CacheStore;

import util.Logging;

// The local store's persistence (in memory): runs named transactions one at a time. Also a window helper.
public class MemoryPersistence extends CacheStore {
    public Object localStore;

    @Override
    public void runTransaction(String name, Runnable task) {
        Logging.log(1, "Persistence", "Starting transaction: %s", name);
        synchronized (this) {
            task.run();
        }
    }

    // Lets the window lay out behind the system bars (fits false) or inside them (true).
    public static void setDecorFitsSystemWindows(Window window, boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fitsSystemWindows);
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fitsSystemWindows ? flags & ~1792 : flags | 1792);
    }
}
