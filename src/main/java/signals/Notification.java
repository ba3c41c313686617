package signals;

// What a notifier passes on.
public class Notification {
}
