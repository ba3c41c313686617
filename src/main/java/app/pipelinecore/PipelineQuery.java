package app.pipelinecore;

import app.eval.Evaluator;
import com.google.android.gms.internal.firebase_auth_api.k9_2;
import java.util.List;

public final class PipelineQuery {
    public final k9_2 serializer;
    public final Evaluator evaluator;
    public final List stages;
    public final Object options;

    public PipelineQuery(k9_2 serializer, Evaluator evaluator, List stages, Object options) {
        this.serializer = serializer;
        this.evaluator = evaluator;
        this.stages = stages;
        this.options = options;
    }
}
