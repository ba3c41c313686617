/*
 * Details of one billing product as sent over the host API. It holds the descriptive text, the id
 * and the type. It also carries one single one-time offer alongside lists of one-time and
 * subscription offers, and each part is stored exactly as given.
 */
package app.runtime;

import java.util.List;

public final class ProductDetailsMessage {
    public final String description;
    public final String name;
    public final String productId;
    public final ProductType productType;
    public final String title;
    public final OneTimeOffer oneTimeOffer;
    public final List oneTimeOffers;
    public final List subscriptionOffers;

    public ProductDetailsMessage(String description, String name, String productId, ProductType productType, String title, OneTimeOffer oneTimeOffer, List oneTimeOffers, List subscriptionOffers) {
        this.description = description;
        this.name = name;
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.oneTimeOffer = oneTimeOffer;
        this.oneTimeOffers = oneTimeOffers;
        this.subscriptionOffers = subscriptionOffers;
    }
}
