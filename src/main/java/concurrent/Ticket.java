package concurrent;

// A permit handed out by an executor.
public class Ticket {
}
