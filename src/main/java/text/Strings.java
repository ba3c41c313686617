/*
 * truncate keeps at most max characters and passes null through, so (3, "abcdef") gives "abc".
 * join concatenates with no separator.
 */
package text;

public final class Strings {
    public static String truncate(int max, String value) {
        return value == null || value.length() <= max ? value : value.substring(0, max);
    }

    public static String join(String... parts) {
        return String.join("", parts);
    }
}
