// Stands in for the billing library's BillingResult.
package billing;

public final class Request {
    public final int responseCode;
    public final String debugMessage;

    public Request(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
