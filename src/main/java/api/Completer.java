package api;

// The aggregate query a result belongs to.
public class Completer {
}
