/*
 * A callback invoked with a ResultHolder.
 */
package callback;

import result.ResultHolder;

public interface ResultCallback {
    void invoke(ResultHolder result);
}
