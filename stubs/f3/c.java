// Stand-in for the install-referrer library's connection listener.
package f3;

public interface c {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
