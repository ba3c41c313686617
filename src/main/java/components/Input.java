package components;

// The component container: the instance registered for a class, or for a qualified key.
public interface Input {
    Object get(Class type);

    Object get(ComponentKey key);
}
