/*
 * Installment terms of a subscription offer: the installment count and the commitment count.
 */
package app.runtime;

public final class InstallmentPlan {
    public final long installmentCount;
    public final long commitmentCount;

    public InstallmentPlan(long installmentCount, long commitmentCount) {
        this.installmentCount = installmentCount;
        this.commitmentCount = commitmentCount;
    }
}
