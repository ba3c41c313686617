package app.runtime;

import java.util.HashMap;
import java.util.List;

import billing.BillingClient;

// Billing host API: queries product details and remembers each product by id.
public final class BillingHandler {
    public final BillingClient client;
    public final HashMap cachedProducts = new HashMap();

    public BillingHandler(BillingClient client) {
        this.client = client;
    }

    public void queryProductDetails(List productIds, ResultCallback callback) {
        client.queryProductDetails(productIds, new ActionRouter(0, this, callback)::mapProductDetails);
    }
}
