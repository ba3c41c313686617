/*
 * An immutable pair of a name string and a value string.
 */
package info;

public class Info {
    public final String name;
    public final String value;

    public Info(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
