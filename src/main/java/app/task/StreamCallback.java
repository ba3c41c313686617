package app.task;

// Callback of one stream's call; TaskDispatcher kinds 13 and 14 run on its behalf.
public class StreamCallback {
    public final Object stream;

    public StreamCallback(Object stream) {
        this.stream = stream;
    }
}
