package aggregate;

// The user's cached access token; an invalidated token is fetched anew before the next call.
public class TokenProvider {
    public Object token;

    public void invalidateToken() {
        token = null;
    }
}
