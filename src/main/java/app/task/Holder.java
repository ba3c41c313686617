package app.task;

// Holds the event store (eventStore) and the store of drop counts (logStore).
public class Holder {
    public Object eventStore;
    public Object logStore;

    public Holder(Object eventStore, Object logStore) {
        this.eventStore = eventStore;
        this.logStore = logStore;
    }
}
