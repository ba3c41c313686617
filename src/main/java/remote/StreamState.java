/*
 * Stream.close moves a stream to Error or Initial, and start moves it to Open.
 */
package remote;

public enum StreamState {
    Initial, Open, Error
}
