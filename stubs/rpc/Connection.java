// Stand-in for a gRPC channel to the backend; it opens calls but sends nothing.
package rpc;


public class Connection {
    public Object openCall(MethodDescriptor method, Options options) {
        return new Call(this, method, options);
    }
}
