package events;

// Something that happened, handed to a presenter.
public class Event {
}
