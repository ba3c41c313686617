// Stands in for the Kotlin runtime's Result box (R8 name): a success value or an f_2 failure.
package q9;

public final class g_2 {
    public final Object a;

    public g_2(Object value) {
        this.a = value;
    }

    public static Throwable a(Object value) {
        return value instanceof f_2 ? ((f_2) value).a : null;
    }
}
