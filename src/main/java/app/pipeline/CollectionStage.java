package app.pipeline;

import app.model.ResourceName;
import com.google.android.gms.internal.firebase_auth_api.k9_2;

public final class CollectionStage extends Stage {
    public final k9_2 serializer;

    public CollectionStage(ResourceName path, k9_2 serializer, StageOptions options) {
        super("collection", path, options);
        this.serializer = serializer;
    }
}
