package app.futures;

// The completer a future adapter hands to its callback.
public class Completer {
}
