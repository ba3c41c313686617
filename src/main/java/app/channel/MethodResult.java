/*
 * How a method call handler answers: a success value, or an error with code, message and details.
 */
package app.channel;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
