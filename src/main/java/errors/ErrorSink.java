package errors;

import callback.ResultCallback;
import result.ResultHolder;

/**
 * Reports an exception to a callback as a ResultHolder whose value is null and whose failure is
 * the exception.
 */
public class ErrorSink {
    public static void fail(ResultCallback callback, Exception e) {
        ResultHolder failure = new ResultHolder(null);
        failure.failure = e;
        callback.invoke(failure);
    }
}
