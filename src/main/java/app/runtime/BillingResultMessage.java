/*
 * Outcome of a billing call: its numeric response code and a debug message.
 */
package app.runtime;

public final class BillingResultMessage {
    public final long responseCode;
    public final String debugMessage;

    public BillingResultMessage(long responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
