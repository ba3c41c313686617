package app.cache;

import app.task.DeferredTask;

// A store that runs tasks as named transactions (the persistence).
public abstract class CacheStore {
    public abstract void r0(String name, Runnable task);

    public void runTransaction(String name, DeferredTask task) {
        r0(name, task);
    }
}
