// Stand-in for a gRPC client call: what was opened, on which connection, with which options.
package rpc;

import com.google.android.gms.common.api.internal.u_2;

public class Call {
    public final Connection connection;
    public final u_2 method;
    public final Options options;

    Call(Connection connection, u_2 method, Options options) {
        this.connection = connection;
        this.method = method;
        this.options = options;
    }
}
