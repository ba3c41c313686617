/*
 * Static argument guards that throw on a null or empty value and otherwise return it unchanged, so
 * a call can wrap an expression inline; equal compares two references with null on either side
 * allowed.
 */
package util;

public final class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        // Uses a fixed message, so null and empty strings both throw IllegalArgumentException, not
        // NullPointerException.
        return checkNotEmpty(value, "Given String is empty or null");
    }

    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
