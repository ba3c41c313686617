// Stand-in for a Play-services API that holds registered listeners by key.
package app.platform;

import java.util.HashMap;

import com.google.android.gms.common.api.internal.ListenerKey;

public class ListenerApi {
    public final HashMap listeners = new HashMap();
    public int lastCode;

    public void unregister(ListenerKey key, int code) {
        listeners.remove(key);
        lastCode = code;
    }
}
