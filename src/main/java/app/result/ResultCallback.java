/*
 * Receives the outcome of a permissions request as one object.
 */
package app.result;

public interface ResultCallback {
    void onRequestPermissionsResult(Object result);
}
