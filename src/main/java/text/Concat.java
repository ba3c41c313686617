/*
 * Returns prefix then number: (7, "id") gives "id7".
 */
package text;

public final class Concat {
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }
}
