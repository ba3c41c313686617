package shared;

// One document-store value (Long, Double, String, Boolean, Map, List or null).
public class Value {
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
