package results;

import java.util.Collections;
import java.util.List;

public final class ValueResults {
    // Success envelope: a one-element list (error envelopes have three).
    public static List wrap(Object value) {
        return Collections.singletonList(value);
    }
}
