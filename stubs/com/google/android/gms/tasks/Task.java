// Stand-in for Play services' Tasks API: a result that completes once, with a value or an exception.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;

public class Task {
    final CountDownLatch done = new CountDownLatch(1);
    Object result;
    Exception exception;

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public boolean isSuccessful() {
        return isComplete() && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Object getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    synchronized boolean complete(Object value, Exception error) {
        if (isComplete()) {
            return false;
        }
        result = value;
        exception = error;
        done.countDown();
        return true;
    }
}
