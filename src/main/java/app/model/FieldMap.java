package app.model;

import java.util.HashMap;
import java.util.Map;

// A document's field values by name (plain Java values).
public final class FieldMap {
    public final Map fields;

    public FieldMap() {
        this.fields = new HashMap();
    }

    public static FieldMap of(Map fields) {
        FieldMap map = new FieldMap();
        map.fields.putAll(fields);
        return map;
    }
}
