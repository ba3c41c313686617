/*
 * Pipeline stage named where whose argument is the filter condition expression.
 */
package app.pipeline;

public final class WhereStage extends Stage {
    public WhereStage(Expression condition, StageOptions options) {
        super("where", condition, options);
    }
}
