package app.task;

// A listener registered with a Play-services API; also the lock for its own state.
public class ListenerRegistration {
    public boolean pending;
    public Object holder;
    public Object api;

    public ListenerRegistration(Object holder, Object api) {
        this.pending = true;
        this.holder = holder;
        this.api = api;
    }
}
