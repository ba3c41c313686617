package remote;

import rpc.Status;

// One stream to the backend; its simple class name is its log tag.
public class Stream {
    public StreamState state = StreamState.Initial;
    // Delay before the next start: doubled by each error close (1 s .. 60 s), cleared by resetBackoff.
    public long backoffMs;
    public Status closeStatus;

    public boolean isStarted() {
        return state == StreamState.Open;
    }

    public void start() {
        state = StreamState.Open;
    }

    public void close(StreamState finalState, Status status) {
        if (finalState == StreamState.Error) {
            backoffMs = Math.min(Math.max(backoffMs * 2, 1000), 60000);
        }
        state = finalState;
        closeStatus = status;
    }

    public void resetBackoff() {
        backoffMs = 0;
    }
}
