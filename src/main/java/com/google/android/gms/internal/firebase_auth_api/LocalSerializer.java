/*
 * Decodes the store's wire forms into local ones: writes into delete, set or patch mutations,
 * resource names into document keys and local paths, values into expressions, and structured
 * queries into targets. In the keyboard role it answers getKeyboardState with the pressed keys.
 */
package com.google.android.gms.internal.firebase_auth_api;

import app.channel.MethodCall;
import app.channel.MethodCallHandler;
import app.channel.MethodResult;
import app.model.DatabaseRef;
import app.model.DocumentId;
import app.model.ResourceName;
import app.model.VersionStamp;
import app.pipeline.Expression;
import app.platform.PlatformHandler;
import app.protocol.StructuredQueryProto;
import app.protocol.ValueProto;
import app.protocol.WriteProto;
import app.systemchannels.ChannelResult;
import app.task.CoreTarget;
import app.task.QueryBuilder;
import common.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import mutation.DeleteMutation;
import mutation.PatchMutation;
import mutation.SetMutation;

// Two roles: the document store's local serializer over its database and the flutter/keyboard
// handler (keyboard = the PlatformHandler whose payload is the pressed-keys map).
public final class LocalSerializer implements MethodCallHandler {
    public final Object keyboard;
    public final Object database;

    public LocalSerializer(PlatformHandler owner) {
        this.keyboard = owner;
        this.database = null;
    }

    public LocalSerializer(DatabaseRef database) {
        this.keyboard = null;
        this.database = database;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (call.method.equals("getKeyboardState")) {
            // Replies with a copy, so keys pressed after the reply do not change what was sent.
            result.success(new HashMap((Map) ((PlatformHandler) keyboard).payload));
        } else {
            ((ChannelResult) result).notImplemented();
        }
    }

    public Object decodeMutation(WriteProto write) {
        DocumentId key = decodeKey(write.name);
        // Op 2 deletes, whatever fields or mask the write carries.
        if (write.op == 2) {
            return new DeleteMutation(key);
        }
        // An update without a field mask replaces the document; with one (or a lone transform) it patches.
        if (write.op == 1 && write.mask == null) {
            return new SetMutation(key, write.fields, write.fieldTransforms);
        }
        return new PatchMutation(key, write.fields, write.fieldTransforms);
    }

    public DocumentId decodeKey(String name) {
        // E.g. projects/p/databases/d/documents/rooms/a decodes to the key rooms/a.
        return new DocumentId(localPath(ResourceName.parse(name)).toString());
    }

    // Stored timestamps are already common.Timestamp values.
    public static Timestamp decodeTimestamp(Timestamp timestamp) {
        return timestamp;
    }

    public static VersionStamp decodeVersion(Timestamp timestamp) {
        return new VersionStamp(timestamp);
    }

    public static Expression decodeExpression(ValueProto value) {
        // A FIELD value becomes a field reference by name; any other kind becomes a constant of
        // its raw value.
        return value.getValueTypeCase() == ValueProto.FIELD ? new Expression(value.getStringValue(), null) : new Expression(null, value.value);
    }

    public static boolean isValidResourceName(ResourceName name) {
        // Needs at least projects/p/databases/d; the segments at positions 1 and 3 may be
        // anything.
        return name.segments.size() >= 4 && name.segments.get(0).equals("projects") && name.segments.get(2).equals("databases");
    }

    // The local path: the name without projects/p/databases/d/documents.
    public static ResourceName localPath(ResourceName name) {
        // Requires at least five segments, else subList throws IndexOutOfBoundsException; exactly
        // five gives an empty path.
        return new ResourceName(new ArrayList<>(name.segments.subList(5, name.segments.size())));
    }

    public static CoreTarget decodeQueryTarget(String parent, StructuredQueryProto query) {
        ResourceName parentName = ResourceName.parse(parent);
        // A parent of only four segments is the database root and has no documents segment to
        // strip.
        ResourceName path = parentName.segments.size() == 4 ? ResourceName.EMPTY : localPath(parentName);
        if (query.allDescendants) {
            // Keeps the parent path and passes the collection id as the collection group.
            return new QueryBuilder(path, query.collectionId).toTarget();
        }
        ArrayList<String> segments = new ArrayList<>(path.segments);
        segments.add(query.collectionId);
        // Otherwise the collection id is appended; e.g. parent .../documents/rooms/a with messages
        // gives rooms/a/messages and no group.
        return new QueryBuilder(new ResourceName(segments), null).toTarget();
    }
}
