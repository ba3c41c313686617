/*
 * Callback given one result object per call.
 */
package plugin;

public interface ResultListener {
    void onResult(Object result);
}
