// Stand-in for a gRPC channel to the backend; it opens calls but sends nothing.
package rpc;

import com.google.android.gms.common.api.internal.u_2;

public class Connection {
    public Object openCall(u_2 method, Options options) {
        return new Call(this, method, options);
    }
}
