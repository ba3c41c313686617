// Stand-in for androidx's pending launch record (fragment who asked, request code).
package app.fragment;

public class PendingLaunch {
    public final String fragmentId;
    public final int requestCode;

    public PendingLaunch(String fragmentId, int requestCode) {
        this.fragmentId = fragmentId;
        this.requestCode = requestCode;
    }
}
