package functional;

public interface Callable2 {
    Object get();
}
