// Stands in for the billing library's product details.
package billing;

import java.util.List;

/**
 * Fields are public here, while the billing library's ProductDetails exposes these values only
 * through getters.
 */
public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    public final List oneTimePrices;
    public final List subscriptionPlans;

    public ProductInfo(String productId, String productType, String title, String name, String description, List oneTimePrices, List subscriptionPlans) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.name = name;
        this.description = description;
        this.oneTimePrices = oneTimePrices;
        this.subscriptionPlans = subscriptionPlans;
    }

    // The first one-time offer, if any.
    public OneTimePrice getOneTimePrice() {
        return oneTimePrices == null || oneTimePrices.isEmpty() ? null : (OneTimePrice) oneTimePrices.get(0);
    }
}
