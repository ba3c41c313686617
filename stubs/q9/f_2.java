// Stands in for the Kotlin runtime's Result failure marker (R8 name).
package q9;

public final class f_2 {
    public final Throwable a;

    public f_2(Throwable error) {
        this.a = error;
    }
}
