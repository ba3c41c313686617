package results;

// Documents that match a query (ImmutableSortedMap) and the keys the server holds for it (ImmutableSortedSet).
public class QueryResult {
    public final Object documents;
    public final Object remoteKeys;

    public QueryResult(Object documents, Object remoteKeys) {
        this.documents = documents;
        this.remoteKeys = remoteKeys;
    }
}
