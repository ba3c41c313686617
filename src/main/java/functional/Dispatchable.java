/*
 * A single untyped function from one object to another.
 */
package functional;

public interface Dispatchable {
    Object apply(Object input);
}
