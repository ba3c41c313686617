/*
 * Wraps a crash session's metadata, which in turn carries the user metadata.
 */
package crash;

public class Session {
    public SessionMetadata metadata;

    public Session(SessionMetadata metadata) {
        this.metadata = metadata;
    }
}
