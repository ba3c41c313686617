/*
 * A function from one value to one result, called through invoke.
 */
package app.functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
