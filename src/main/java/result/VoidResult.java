/*
 * The private constructor makes INSTANCE the only value, and it stands for "no result".
 */
package result;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
