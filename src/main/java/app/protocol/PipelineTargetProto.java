/*
 * Wraps one pipeline as a target.
 */
package app.protocol;

// Pipeline type 1 is a structured pipeline, 2 none set.
public final class PipelineTargetProto {
    public final PipelineProto pipeline;

    public PipelineTargetProto(PipelineProto pipeline) {
        this.pipeline = pipeline;
    }

    public int getPipelineTypeCase() {
        // Derives the case from whether a pipeline is set: a non-null pipeline gives 1 and null
        // gives 2.
        return pipeline != null ? 1 : 2;
    }

    public PipelineTargetProto getStructuredPipeline() {
        // Returns this object itself, so getPipeline can be called on the result.
        return this;
    }

    public PipelineProto getPipeline() {
        return pipeline;
    }
}
