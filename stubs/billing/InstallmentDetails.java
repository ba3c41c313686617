// Stands in for the billing library's installment plan details: installment and commitment counts.
package billing;

public final class InstallmentDetails {
    public final long installmentCount;
    public final int commitmentCount;

    public InstallmentDetails(long installmentCount, int commitmentCount) {
        this.installmentCount = installmentCount;
        this.commitmentCount = commitmentCount;
    }
}
