package remote;

// The stream that listens for remote changes.
public class WatchStream extends Stream {
}
