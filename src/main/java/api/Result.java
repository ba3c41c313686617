package api;

import java.util.Map;

// Aggregate snapshot: the query and its values by alias.
public class Result {
    public final Completer completer;
    public final Map data;

    public Result(Completer completer, Map data) {
        this.completer = completer;
        this.data = data;
    }
}
