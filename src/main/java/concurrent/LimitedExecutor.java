package concurrent;

import java.util.concurrent.Semaphore;

// The concurrency limit of an executor: one permit per running task.
public class LimitedExecutor {
    public final Semaphore semaphore;

    public LimitedExecutor(int permits) {
        this.semaphore = new Semaphore(permits);
    }
}
