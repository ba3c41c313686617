package remote;

// The stream that sends local writes.
public class WriteStream extends Stream {
}
