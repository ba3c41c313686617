/*
 * A factory that builds one component object, taking its dependencies from the given container.
 */
package components;

public interface Component {
    Object buildComponent(Input input);
}
