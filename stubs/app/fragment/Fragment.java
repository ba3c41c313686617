// Stand-in for androidx's Fragment: keeps the last permission result it was given.
package app.fragment;

public class Fragment {
    public int requestCode = -1;
    public String[] permissions;
    public int[] grantResults;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
