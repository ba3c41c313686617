package messaging;

// One reply to the Dart caller.
public interface Response {
    void reply(Object reply);
}
