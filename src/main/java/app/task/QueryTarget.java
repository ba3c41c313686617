/*
 * Wraps a CoreTarget as a query target.
 */
package app.task;

public final class QueryTarget {
    public final CoreTarget target;

    public QueryTarget(CoreTarget target) {
        this.target = target;
    }
}
