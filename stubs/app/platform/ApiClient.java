// Stand-in for a Play-services API client bound to its service binder.
package app.platform;

import android.os.IBinder;

import app.client.BaseClient;

public class ApiClient extends BaseClient {
    public ApiClient(IBinder binder) {
        service = new ServiceProxy(binder);
    }
}
