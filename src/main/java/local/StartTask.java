package local;

import app.task.SyncEngineState;

// Starts a part of the local store for its current user: kind 0 the index manager, 1 the mutation queue.
public class StartTask implements Runnable {
    public final SyncEngineState localStore;
    public final int kind;

    public StartTask(SyncEngineState localStore, int kind) {
        this.localStore = localStore;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            localStore.indexUser = localStore.user;
        } else {
            ((MutationQueue) localStore.mutationQueue).start();
        }
    }
}
