/*
 * Holds the factory that builds a registered component; the field stays mutable.
 */
package components;

// A component registration.
public class ComponentRegistration {
    public Component factory;

    public ComponentRegistration(Component factory) {
        this.factory = factory;
    }
}
