// Stands in for the Kotlin runtime's collection helpers (R8 name): listOf over an array.
package r9;

import java.util.Arrays;
import java.util.List;

public final class i_2 {
    public static List l0(Object[] elements) {
        return Arrays.asList(elements);
    }
}
