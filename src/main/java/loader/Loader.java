/*
 * Holds the transport holder a loader uses, in a public, mutable field.
 */
package loader;

import transport.TransportHolder;

public class Loader {
    public TransportHolder transport;

    public Loader(TransportHolder transport) {
        this.transport = transport;
    }
}
