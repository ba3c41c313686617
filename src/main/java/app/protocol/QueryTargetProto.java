/*
 * A query target: the parent resource name under which the structured query runs, plus that query.
 */
package app.protocol;

public final class QueryTargetProto {
    public final String parent;
    public final StructuredQueryProto query;

    public QueryTargetProto(String parent, StructuredQueryProto query) {
        this.parent = parent;
        this.query = query;
    }

    public String getParent() {
        return parent;
    }

    public StructuredQueryProto getStructuredQuery() {
        return query;
    }
}
