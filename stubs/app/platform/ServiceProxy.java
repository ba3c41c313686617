// Stand-in for a Play-services service proxy (the client side of ApiService).
package app.platform;

import android.os.IBinder;

public class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder remote) {
        super(remote, ApiService.DESCRIPTOR);
    }
}
