/*
 * Builds and links the client's two SyncEngineState objects in a fixed order. The local store is
 * wired to a new memory persistence and its caches, switched to the given user, and started
 * through two transactions. Only then is it handed to the sync engine as its delegate.
 */
package app.task;

import android.support.v4.media.session.MemoryPersistence;
import android.util.SparseArray;

import app.cache.DocumentCache;
import app.cache.RemoteDocumentCache;
import auth.User;
import local.MetadataCache;
import local.StartTask;
import remote.RemoteStore;

import java.util.HashMap;

// The document store's client: sync engine, local store over an in-memory persistence, and event manager.
public class Client {
    public SyncEngineState syncEngine = new SyncEngineState();
    public final SyncEngineState localStore = new SyncEngineState();
    public final EventManager eventManager = new EventManager();

    public Client(User user) {
        MemoryPersistence persistence = new MemoryPersistence();
        persistence.localStore = localStore;
        localStore.delegate = persistence;
        localStore.remoteCache = new RemoteDocumentCache();
        // documentsView and documentCache are the same DocumentCache, so either field reaches one
        // cache.
        localStore.documentsView = localStore.documentCache = new DocumentCache(localStore.remoteCache, null);
        localStore.overlayCache = localStore.current = new MetadataCache();
        localStore.activeTargets = new SparseArray();
        localStore.queues = new HashMap();
        localStore.indexConfigs = new HashMap();
        // switchUser reads queues and documentsView, so it must come after both are assigned.
        localStore.switchUser(user);
        persistence.runTransaction("Start IndexManager", new StartTask(localStore, 0));
        persistence.runTransaction("Start MutationQueue", new StartTask(localStore, 1));
        syncEngine.delegate = localStore;
        syncEngine.current = user;
        syncEngine.pendingWriteCallbacks = new HashMap();
        syncEngine.remoteStore = new RemoteStore();
        syncEngine.eventManager = eventManager;
    }
}
