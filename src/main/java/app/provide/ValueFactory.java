/*
 * Produces one value on demand through a no-argument get call.
 */
package app.provide;

public interface ValueFactory {
    Object get();
}
