/*
 * Turns onAvailable into REACHABLE and onLost into UNREACHABLE. Each is handed to a TaskDispatcher
 * built with 17 and the remote store, and run runs it at once on the callback's own thread.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.task.TaskDispatcher;
import remote.OnlineState;
import remote.RemoteStore;

// Reports default-network changes to the remote store as reachability changes.
public class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final RemoteStore remoteStore;

    public DefaultNetworkCallback(RemoteStore remoteStore) {
        this.remoteStore = remoteStore;
    }

    @Override
    public void onAvailable(Network network) {
        new TaskDispatcher(17, remoteStore, OnlineState.REACHABLE).run();
    }

    @Override
    public void onLost(Network network) {
        new TaskDispatcher(17, remoteStore, OnlineState.UNREACHABLE).run();
    }
}
