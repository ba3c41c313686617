package triple;

// A plugin error carrying its code, message and details.
public class TripleException extends RuntimeException {
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleException(Object first, Object second, Object third) {
        super(String.valueOf(second));
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
