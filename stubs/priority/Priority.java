// Stand-in for the event-upload runtime's priority levels.
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
