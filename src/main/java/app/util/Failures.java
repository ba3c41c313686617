/*
 * Helpers that always throw with the given message: NullPointerException or
 * IllegalArgumentException.
 */
package app.util;

public final class Failures {
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
