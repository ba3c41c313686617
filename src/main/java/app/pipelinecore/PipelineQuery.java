/*
 * Bundles what running a pipeline needs: a serializer, an evaluator, the ordered list of stages
 * and an options object. All four fields are fixed once the object is constructed.
 */
package app.pipelinecore;

import app.eval.Evaluator;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;
import java.util.List;

public final class PipelineQuery {
    public final LocalSerializer serializer;
    public final Evaluator evaluator;
    public final List stages;
    public final Object options;

    public PipelineQuery(LocalSerializer serializer, Evaluator evaluator, List stages, Object options) {
        this.serializer = serializer;
        this.evaluator = evaluator;
        this.stages = stages;
        this.options = options;
    }
}
