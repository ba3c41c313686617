/*
 * Supplies one value on demand through a no-argument get call.
 */
package app.inject;

public interface ValueSource {
    Object get();
}
