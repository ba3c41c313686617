/*
 * Wraps a pipeline query as a target.
 */
package app.task;

import app.pipelinecore.PipelineQuery;

public final class PipelineTarget {
    public final PipelineQuery pipeline;

    public PipelineTarget(PipelineQuery pipeline) {
        this.pipeline = pipeline;
    }
}
