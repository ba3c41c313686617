package shared;

import java.util.Map;

// Aggregation response: its result's fields are the values by server alias.
public class ValueResults {
    public final Map fields;

    public ValueResults(Map fields) {
        this.fields = fields;
    }

    public ValueResults getResult() {
        return this;
    }

    public Map getFields() {
        return fields;
    }
}
