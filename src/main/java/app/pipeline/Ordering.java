/*
 * One sort key of a sort stage: the expression to compare and its direction.
 */
package app.pipeline;

public final class Ordering {
    public final Expression expression;
    public final SortDirection direction;

    public Ordering(Expression expression, SortDirection direction) {
        this.expression = expression;
        this.direction = direction;
    }
}
