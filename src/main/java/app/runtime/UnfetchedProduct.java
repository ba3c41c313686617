/*
 * A product id the details query could not fetch.
 */
package app.runtime;

public final class UnfetchedProduct {
    public final String productId;

    public UnfetchedProduct(String productId) {
        this.productId = productId;
    }
}
