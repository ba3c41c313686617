package result;

public class ResultHolder {
    public final Object value;
    // Set instead of a value when the call failed.
    public Throwable failure;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
