package scheduler;

// The LRU garbage collector: its delegate (local.LruDelegate) and params (core.GcParams).
public final class ViewSnapshot {
    public final Object delegate;
    public final Object params;

    public ViewSnapshot(Object delegate, Object params) {
        this.delegate = delegate;
        this.params = params;
    }
}
