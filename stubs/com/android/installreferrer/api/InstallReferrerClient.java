// Stand-in for the Play Store install-referrer client: serves the referrer given by the system property
// "install.referrer"; without it the service is unavailable (response code 1).
package com.android.installreferrer.api;

import android.content.Context;

public final class InstallReferrerClient {
    public final Context context;
    public boolean connected;

    public InstallReferrerClient(Context context) {
        this.context = context;
    }

    // Starts the connection and reports its outcome to the listener.
    public void startConnection(InstallReferrerStateListener listener) {
        String referrer = System.getProperty("install.referrer");
        connected = referrer != null;
        listener.onInstallReferrerSetupFinished(connected ? 0 : 1);
    }

    public String getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected");
        }
        return System.getProperty("install.referrer");
    }

    public void endConnection() {
        connected = false;
    }
}
