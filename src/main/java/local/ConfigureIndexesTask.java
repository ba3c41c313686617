/*
 * Saves a copy of the given index configurations in the local store's per-user map, under the uid
 * of the store's index user.
 */
package local;

import app.task.SyncEngineState;
import auth.User;

import java.util.ArrayList;
import java.util.HashMap;

// Kind 1: saves the field-index configuration for the user the index manager runs for.
public class ConfigureIndexesTask implements Runnable {
    public final SyncEngineState localStore;
    public final ArrayList configs;
    public final int kind;

    public ConfigureIndexesTask(SyncEngineState localStore, ArrayList configs, int kind) {
        this.localStore = localStore;
        this.configs = configs;
        this.kind = kind;
    }

    /**
     * A copy is stored, so later changes to configs do not alter the saved entry; a second run for
     * the same uid replaces it.
     */
    @Override
    public void run() {
        ((HashMap) localStore.indexConfigs).put(((User) localStore.indexUser).uid, new ArrayList(configs));
    }
}
