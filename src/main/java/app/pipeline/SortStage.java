/*
 * Pipeline stage named sort whose argument is its array of orderings.
 */
package app.pipeline;

public final class SortStage extends Stage {
    public SortStage(Ordering[] orderings, StageOptions options) {
        super("sort", orderings, options);
    }
}
