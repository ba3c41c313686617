/*
 * Writes store log lines to the Android log under one fixed tag, with the caller's tag prefixed to
 * the message.
 */
package util;

import android.util.Log;

// Document-store logger: level 1 debug (shown only with debug on), 2 warning, 3 error.
public final class Logging {
    public static boolean debug = false;

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static void log(int level, String tag, String format, Object... args) {
        if (level == 1 && !debug) {
            return;
        }
        // With no arguments the format is not parsed, so a stray % cannot throw.
        String message = args.length == 0 ? format : String.format(format, args);
        Log.println(level == 1 ? Log.DEBUG : level == 2 ? Log.WARN : Log.ERROR, "Firestore", tag + ": " + message);
    }
}
