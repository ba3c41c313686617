package status;

public final class Connectivity {
    // Int-coded states are equal when their codes are.
    public static boolean matches(int state, int expected) {
        return state == expected;
    }
}
