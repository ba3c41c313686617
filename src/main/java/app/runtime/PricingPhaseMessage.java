/*
 * One pricing phase of a subscription offer: how many billing cycles it lasts, how it recurs, and
 * its price in micros. It also carries the formatted price text, the currency code and its billing
 * period string.
 */
package app.runtime;

public final class PricingPhaseMessage {
    public final long cycleCount;
    public final RecurrenceMode recurrenceMode;
    public final long priceMicros;
    public final String period;
    public final String formattedPrice;
    public final String currencyCode;

    public PricingPhaseMessage(long cycleCount, RecurrenceMode recurrenceMode, long priceMicros, String period, String formattedPrice, String currencyCode) {
        this.cycleCount = cycleCount;
        this.recurrenceMode = recurrenceMode;
        this.priceMicros = priceMicros;
        this.period = period;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
