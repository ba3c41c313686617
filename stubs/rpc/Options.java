// Stand-in for gRPC's call options (none are needed without a backend).
package rpc;

public class Options {
}
