// Stands in for the Kotlin runtime's one-argument function type (R8 name); one thing with the billing reply callback.
package da;

public interface l_2 extends app.runtime.ResultCallback {
}
