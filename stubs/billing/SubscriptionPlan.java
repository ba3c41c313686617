// Stands in for the billing library's subscription offer details.
package billing;

import java.util.List;

import pricing.QueryResult;

/**
 * Fields are public here, while the billing library's SubscriptionOfferDetails exposes them
 * through getters.
 */
public final class SubscriptionPlan {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List tags;
    public final QueryResult phases;
    public final billing.InstallmentDetails installment;

    public SubscriptionPlan(String basePlanId, String offerId, String offerToken, List tags, QueryResult phases, billing.InstallmentDetails installment) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.tags = tags;
        this.phases = phases;
        this.installment = installment;
    }
}
