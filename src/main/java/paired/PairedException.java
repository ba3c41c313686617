package paired;

// A plugin error carrying its code and message.
public class PairedException extends RuntimeException {
    public final Object first;
    public final Object second;

    public PairedException(Object first, Object second) {
        super(String.valueOf(second));
        this.first = first;
        this.second = second;
    }
}
