package transport;

import scheduling.Source;

// Where events go (the backend context) and at which source priority.
public class Query {
    public final String context;
    public final Source source;

    public Query(String context, Source source) {
        this.context = context;
        this.source = source;
    }

    public Query withSource(Source source) {
        return new Query(context, source);
    }
}
