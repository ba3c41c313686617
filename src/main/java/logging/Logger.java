/*
 * Writes a message to the Android debug log only while Config.debug is set.
 */
package logging;

import android.util.Log;

import config.Config;

public final class Logger {
    public static void log(String message) {
        if (Config.debug) {
            Log.d("ImageCompress", message);
        }
    }
}
