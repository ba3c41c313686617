/*
 * Receives one notification per propagate call.
 */
package signals;

public interface Notifier {
    void propagate(Notification notification);
}
