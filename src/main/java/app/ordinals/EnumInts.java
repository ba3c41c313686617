package app.ordinals;

// Enums unboxed to ints: 0 stands for null, n for the constant with ordinal n - 1.
public final class EnumInts {
    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
