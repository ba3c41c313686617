package components;

// A component registration.
public class Trace2 {
    public Component factory;

    public Trace2(Component factory) {
        this.factory = factory;
    }
}
