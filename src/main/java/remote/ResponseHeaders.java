package remote;

import java.util.Set;

// Lower-case names of the response headers that are logged when debug logging is on.
public final class ResponseHeaders {
    public static final Set<String> LOGGED_NAMES = Set.of("date", "server", "x-request-id");
}
