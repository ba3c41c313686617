package aggregate;

// Runs aggregate queries with the user's credentials.
public class Aggregator {
    public final TokenProvider tokenProvider;

    public Aggregator(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
