/*
 * Appends a number and then a suffix, and returns the builder's whole text.
 */
package support;

public final class Builders {
    public static String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
