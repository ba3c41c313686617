/*
 * Receives one string message per send call.
 */
package plugin;

public interface MessageSink {
    void send(String message);
}
