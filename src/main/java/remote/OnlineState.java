package remote;

// Reachability reported by the network monitor.
public enum OnlineState {
    REACHABLE, UNREACHABLE
}
