// Stand-in for gRPC's metadata key: a name and how its value is read.
package rpc;

public class HeaderKey {
    public final String name;
    public final Marshaller marshaller;

    public HeaderKey(String name, Marshaller marshaller) {
        this.name = name;
        this.marshaller = marshaller;
    }
}
