/*
 * Joins four parts in order; a null part appears as "null".
 */
package text;

public final class MessageFormatter {
    public static String concat(String a, Object b, String c, String d) {
        return a + b + c + d;
    }
}
