package app.model;

import java.util.Arrays;
import java.util.List;

// A dotted field path such as "address.city".
public final class FieldRef {
    public final List<String> segments;

    FieldRef(List<String> segments) {
        this.segments = segments;
    }

    public static FieldRef parse(String path) {
        return new FieldRef(Arrays.asList(path.split("\\.")));
    }
}
