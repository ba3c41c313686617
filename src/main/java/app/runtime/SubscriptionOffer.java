/*
 * One subscription offer. It names its base plan, offer id and purchase token. It also carries its
 * tags, its ordered pricing phases and an installment plan.
 */
package app.runtime;

import java.util.List;

public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final List tags;
    public final List phases;
    public final InstallmentPlan installmentPlan;

    public SubscriptionOffer(String basePlanId, String offerId, String offerToken, List tags, List phases, InstallmentPlan installmentPlan) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.tags = tags;
        this.phases = phases;
        this.installmentPlan = installmentPlan;
    }
}
