// Stands in for the billing library's pricing phase.
package billing;

/**
 * Fields are public here, while the billing library's PricingPhase exposes these values only
 * through getters.
 */
public final class PricePhase {
    public final int cycleCount;
    public final int recurrence;
    public final long priceMicros;
    public final String period;
    public final String formattedPrice;
    public final String currencyCode;

    public PricePhase(int cycleCount, int recurrence, long priceMicros, String period, String formattedPrice, String currencyCode) {
        this.cycleCount = cycleCount;
        this.recurrence = recurrence;
        this.priceMicros = priceMicros;
        this.period = period;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
