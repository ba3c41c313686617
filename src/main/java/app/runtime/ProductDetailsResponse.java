/*
 * Reply to a product details query: the billing result, the products that were returned, and the
 * products that could not be fetched.
 */
package app.runtime;

import java.util.List;

public final class ProductDetailsResponse {
    public final BillingResultMessage billingResult;
    public final List products;
    public final List unfetched;

    public ProductDetailsResponse(BillingResultMessage billingResult, List products, List unfetched) {
        this.billingResult = billingResult;
        this.products = products;
        this.unfetched = unfetched;
    }
}
