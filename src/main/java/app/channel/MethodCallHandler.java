/*
 * Receives a decoded method call and answers it through the result.
 */
package app.channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
