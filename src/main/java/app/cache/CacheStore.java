package app.cache;

// A store that runs tasks as named transactions (the persistence).
public abstract class CacheStore {
    public abstract void runTransaction(String name, Runnable task);
}
