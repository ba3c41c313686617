package app.runtime;

// The host-API reply callback; takes a q9.g_2 outcome.
public interface ResultCallback {
    Object invoke(Object outcome);
}
