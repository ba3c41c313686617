// Stands in for the Kotlin runtime's Unit (R8 name).
package q9;

public final class k_2 {
    public static final k_2 a = new k_2();
}
