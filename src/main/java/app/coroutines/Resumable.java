package app.coroutines;

// A suspended caller's continuation; handed through to collectors.
public interface Resumable {
}
