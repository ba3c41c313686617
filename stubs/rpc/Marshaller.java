// Stand-in for gRPC's metadata value marshaller.
package rpc;

public interface Marshaller {
    Object parse(byte[] bytes);
}
