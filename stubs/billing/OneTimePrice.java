// Stands in for the billing library's one-time purchase offer details.
package billing;

public final class OneTimePrice {
    public final long priceMicros;
    public final String formattedPrice;
    public final String currencyCode;

    public OneTimePrice(long priceMicros, String formattedPrice, String currencyCode) {
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.currencyCode = currencyCode;
    }
}
