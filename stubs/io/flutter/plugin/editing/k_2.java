// Stands in for the billing library's installment plan details (R8 name): installment count (a) and commitment count (b).
package io.flutter.plugin.editing;

public final class k_2 {
    public final long a;
    public final int b;

    public k_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
