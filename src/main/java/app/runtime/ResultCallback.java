package app.runtime;

// The host-API reply callback, a Kotlin function of one argument; takes a q9.g_2 outcome.
public interface ResultCallback extends kotlin.jvm.functions.Function1 {
    Object invoke(Object outcome);
}
