// Stand-in for gRPC's method descriptor: the full name of a backend method.
package rpc;

public class MethodDescriptor {
    public final String fullMethodName;

    public MethodDescriptor(String fullMethodName) {
        this.fullMethodName = fullMethodName;
    }
}
