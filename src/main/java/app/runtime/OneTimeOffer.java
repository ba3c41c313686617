/*
 * Price of a one-time purchase. The amount is in micros (1,990,000 is 1.99), alongside the
 * formatted display text and the currency code.
 */
package app.runtime;

public final class OneTimeOffer {
    public final long priceMicros;
    public final String formattedPrice;
    public final String currencyCode;

    public OneTimeOffer(long priceMicros, String formattedPrice, String currencyCode) {
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
