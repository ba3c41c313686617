/*
 * Pipeline stage named collection whose argument is the resource path. It also keeps the
 * serializer it was given as a field.
 */
package app.pipeline;

import app.model.ResourceName;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;

public final class CollectionStage extends Stage {
    public final LocalSerializer serializer;

    public CollectionStage(ResourceName path, LocalSerializer serializer, StageOptions options) {
        super("collection", path, options);
        this.serializer = serializer;
    }
}
