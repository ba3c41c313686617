/*
 * Reads the broadcast's EXTRA_NO_CONNECTIVITY flag and reports UNREACHABLE when it is true,
 * REACHABLE otherwise. It uses the same immediate TaskDispatcher run with 17 that
 * DefaultNetworkCallback uses.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.task.TaskDispatcher;
import remote.OnlineState;
import remote.RemoteStore;

// Connectivity broadcasts (before default-network callbacks) reported as reachability changes.
public class NetworkReceiver extends BroadcastReceiver {
    public final RemoteStore remoteStore;

    public NetworkReceiver(RemoteStore remoteStore) {
        this.remoteStore = remoteStore;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as connected.
        boolean lost = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        new TaskDispatcher(17, remoteStore, lost ? OnlineState.UNREACHABLE : OnlineState.REACHABLE).run();
    }
}
