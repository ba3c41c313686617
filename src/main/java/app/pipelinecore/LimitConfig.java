/*
 * Holds a single integer limit for a pipeline query.
 */
package app.pipelinecore;

public final class LimitConfig {
    public final int limit;

    public LimitConfig(int limit) {
        this.limit = limit;
    }
}
