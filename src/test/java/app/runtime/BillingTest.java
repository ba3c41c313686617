/*
 * Queries product details through a BillingHandler over a fake billing client and checks the
 * ProductDetailsResponse handed to the reply adapter. query builds a fresh handler, asks for the
 * given ids and confirms the handler cached the client's catalog before taking the single reply.
 * reply pops that reply from the one-element list the adapter sends.
 */
package app.runtime;

import static org.junit.Assert.*;

import app.bridge.ResultAdapter;
import billing.*;

import java.util.*;

import org.junit.Test;

public class BillingTest {
    final List<Object> replies = new ArrayList<>();
    // The host-API reply adapter (kind 15 replies the value uncast) is the billing callback.
    final ResultAdapter callback = new ResultAdapter(replies::add, 15);

    ProductDetailsResponse reply() {
        assertEquals(1, replies.size());
        // The adapter wraps each success in a one-element list, so the response is its first
        // entry.
        return (ProductDetailsResponse) ((List) replies.remove(0)).get(0);
    }

    ProductDetailsResponse query(BillingClient client, String... ids) {
        BillingHandler handler = new BillingHandler(client);
        handler.queryProductDetails(Arrays.asList(ids), callback);
        assertEquals(client.catalog, handler.cachedProducts);
        return reply();
    }

    @Test
    public void mapsInAppAndSubscriptionProducts() {
        BillingClient client = new BillingClient();
        client.catalog.put("coins", new ProductInfo("coins", "inapp", "Coins", "coins", "", Arrays.asList(new OneTimePrice(990000, "$0.99", "USD")), null));
        // The two phases differ in their leading numbers, and they map to the finite and infinite
        // recurring modes checked below.
        List phases = Arrays.asList(new PricePhase(1, 2, 0, "P1W", "Free", "USD"), new PricePhase(0, 1, 4990000, "P1M", "$4.99", "USD"));
        SubscriptionPlan plan = new SubscriptionPlan("monthly", null, "tok", null, new pricing.QueryResult(phases), new billing.InstallmentDetails(12, 6));
        client.catalog.put("pro", new ProductInfo("pro", "subs", "Pro", "pro", "", null, Arrays.asList(plan)));
        // gone is not in the catalog, so it comes back as an unfetched product rather than an
        // error.
        ProductDetailsResponse response = query(client, "coins", "pro", "gone");
        ProductDetailsMessage coins = (ProductDetailsMessage) response.products.get(0);
        assertEquals(ProductType.INAPP, coins.productType);
        assertEquals("$0.99", coins.oneTimeOffer.formattedPrice);
        ProductDetailsMessage pro = (ProductDetailsMessage) response.products.get(1);
        assertEquals(ProductType.SUBS, pro.productType);
        SubscriptionOffer offer = (SubscriptionOffer) pro.subscriptionOffers.get(0);
        assertEquals(RecurrenceMode.FINITE_RECURRING, ((PricingPhaseMessage) offer.phases.get(0)).recurrenceMode);
        assertEquals(RecurrenceMode.INFINITE_RECURRING, ((PricingPhaseMessage) offer.phases.get(1)).recurrenceMode);
        assertEquals(12, offer.installmentPlan.installmentCount);
        assertEquals(6, offer.installmentPlan.commitmentCount);
        assertEquals("gone", ((UnfetchedProduct) response.unfetched.get(0)).productId);
    }

    @Test
    public void unknownTypeNullPricesAndNullLists() {
        BillingClient client = new BillingClient();
        // An unknown type string falls back to INAPP, and a null price heads the price list.
        client.catalog.put("x", new ProductInfo("x", "weird", "X", "x", "", Arrays.asList(null, new OneTimePrice(1, "1", "EUR")), null));
        ProductDetailsMessage x = (ProductDetailsMessage) query(client, "x").products.get(0);
        assertEquals(ProductType.INAPP, x.productType);
        // The single offer field is null because the first price is null, while the list keeps
        // only the one non-null price.
        assertNull(x.oneTimeOffer);
        assertEquals(1, x.oneTimeOffers.size());
        // The router maps a request with code 3 and a null result pair to a response carrying that
        // code and two empty lists.
        new ActionRouter(0, new BillingHandler(client), callback).mapProductDetails(new Request(3, "down"), new results.Response(null, null));
        ProductDetailsResponse empty = reply();
        assertEquals(3, empty.billingResult.responseCode);
        assertEquals(0, empty.products.size() + empty.unfetched.size());
    }
}
