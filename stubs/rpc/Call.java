// Stand-in for a gRPC client call: what was opened, on which connection, with which options.
package rpc;


public class Call {
    public final Connection connection;
    public final MethodDescriptor method;
    public final Options options;

    Call(Connection connection, MethodDescriptor method, Options options) {
        this.connection = connection;
        this.method = method;
        this.options = options;
    }
}
