package components;

// A dependency key: a type together with a qualifier that tells apart instances of one type.
public class ComponentKey {
    public final Class qualifier;
    public final Class type;

    public ComponentKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
