/*
 * Holds the ordered list of stages that make up one pipeline.
 */
package app.protocol;

import java.util.List;

public final class PipelineProto {
    public final List stages;

    public PipelineProto(List stages) {
        this.stages = stages;
    }

    public List getStages() {
        return stages;
    }
}
