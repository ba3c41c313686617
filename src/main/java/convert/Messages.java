/*
 * Copies a billing request's response code and debug message into a new BillingResultMessage.
 */
package convert;

import app.runtime.BillingResultMessage;

public final class Messages {
    public static BillingResultMessage fromResult(billing.Request result) {
        return new BillingResultMessage(result.responseCode, result.debugMessage);
    }
}
