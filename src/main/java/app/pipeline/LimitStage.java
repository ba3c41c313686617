/*
 * Pipeline stage named limit whose argument is the boxed integer limit.
 */
package app.pipeline;

public final class LimitStage extends Stage {
    public LimitStage(int limit, StageOptions options) {
        super("limit", limit, options);
    }
}
