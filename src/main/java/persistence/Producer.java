/*
 * Maps one input object to one result object.
 */
package persistence;

public interface Producer {
    Object apply(Object input);
}
