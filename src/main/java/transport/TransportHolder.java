/*
 * Holds one context object that can be replaced after construction.
 */
package transport;

public class TransportHolder {
    public Object context;

    public TransportHolder(Object context) {
        this.context = context;
    }
}
