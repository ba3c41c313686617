// Stands in for the billing library's unfetched product.
package billing;

public final class MissingProduct {
    public final String productId;

    public MissingProduct(String productId) {
        this.productId = productId;
    }
}
