package client;

// What a call to the backend is opened with.
public class CallContext {
    public final Object options;

    public CallContext(Object options) {
        this.options = options;
    }
}
