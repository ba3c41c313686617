/*
 * Wraps a value in the outcome type the callback takes and invokes the callback once.
 */
package app.runtime;

public final class ReplyHelper {
    public static void complete(Object value, ResultCallback callback) {
        callback.invoke(new q9.g_2(value));
    }
}
