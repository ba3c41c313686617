/*
 * Callback handed a Completer; it returns whatever invokeCallback produces.
 */
package app.futures;

public interface CompleterResolver {
    Object invokeCallback(Completer completer);
}
