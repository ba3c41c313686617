package records;

// A plugin error carrying its code and message.
public class NamedException extends RuntimeException {
    public final Object first;
    public final Object second;

    public NamedException(Object first, Object second) {
        super(String.valueOf(second));
        this.first = first;
        this.second = second;
    }
}
