/*
 * Routes many unrelated jobs through one class: the `kind` tag fixed at construction and the
 * untyped `payload` decide what each instance does, and each method casts `payload` to the one
 * type it needs. Constructors register method channels on a messenger, or store a header array, a
 * settings file, an access-ordered map or any given object. Decoding methods use a LocalSerializer
 * in `payload` to rebuild write batches, documents and listen targets from stored protos. Other
 * methods forward messenger calls, answer permission and channel calls, and drive cursors,
 * haptics, system UI flags, clipboard reads, view disposal and a cached settings read. A method
 * called on an instance whose `payload` has a different type fails at its cast, so constructor,
 * `kind` and method must match.
 */
package app.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.PointerIcon;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;

import app.cache.CacheStore;
import app.cache.CacheTask;
import app.cache.DocumentCache;
import app.cache.QueryEngine;
import app.cache.TargetUse;
import app.callbacks.ResizeCallback;
import app.channel.BinaryMessageHandler;
import app.channel.BinaryMessenger;
import app.channel.BinaryReply;
import app.channel.JsonCodec;
import app.channel.MethodCall;
import app.channel.MethodCallHandler;
import app.channel.MethodChannel;
import app.channel.MethodResult;
import app.channel.Response;
import app.channel.StandardCodec;
import app.channel.TaskQueueOptions;
import app.client.BaseClient;
import app.collections.CompactMap;
import app.context.ContextHolder;
import app.coroutines.Resumable;
import app.engine.EngineExecutor;
import app.engine.PlatformViewsController;
import app.eval.Evaluator;
import app.factory.StoreFactory;
import app.flow.ValueCollector;
import app.flow.ValueFlow;
import app.flowops.MappingCollector;
import app.fragment.FragmentManager;
import app.fragment.PendingLaunch;
import app.functions.UnaryFunction;
import app.futures.Completer;
import app.futures.CompleterResolver;
import app.handler.ChannelCallHandler;
import app.http.HeaderBuilder;
import app.index.IndexFieldProto;
import app.index.IndexOrder;
import app.index.IndexProto;
import app.inject.ValueSource;
import app.io.Streams;
import app.model.DatabaseRef;
import app.model.DocumentId;
import app.model.DocumentRecord;
import app.model.FieldMap;
import app.model.FieldRef;
import app.model.IndexSegment;
import app.model.ResourceName;
import app.model.VersionStamp;
import app.mouse.PointerIconTarget;
import mutation.MutationBatch;
import app.ordinals.EnumInts;
import app.pipeline.CollectionGroupStage;
import app.pipeline.CollectionStage;
import app.pipeline.DocumentsStage;
import app.pipeline.Expression;
import app.pipeline.LimitStage;
import app.pipeline.Ordering;
import app.pipeline.SortDirection;
import app.pipeline.SortStage;
import app.pipeline.Stage;
import app.pipeline.StageOptions;
import app.pipeline.WhereStage;
import app.pipelinecore.LimitConfig;
import app.pipelinecore.PipelineQuery;
import app.proto.MaybeDocumentProto;
import app.proto.NoDocumentProto;
import app.proto.TargetProto;
import app.proto.UnknownDocumentProto;
import app.proto.WriteBatchProto;
import app.protocol.DocumentProto;
import app.protocol.DocumentsTargetProto;
import app.protocol.FieldTransformProto;
import app.protocol.PipelineProto;
import app.protocol.PipelineTargetProto;
import app.protocol.QueryTargetProto;
import app.protocol.StageProto;
import app.protocol.ValueProto;
import app.protocol.WriteProto;
import app.provide.ValueFactory;
import app.providers.SourceConfig;
import app.providers.SourceProvider;
import app.request.ApiRequest;
import app.result.ResultCallback;
import app.scribe.ScribeHolder;
import app.settings.StorageDirs;
import app.suspend.SuspendMarker;
import app.systemchannels.ChannelResult;
import app.systemchannels.ClipboardFormat;
import app.systemchannels.CreationRequest;
import app.systemchannels.PlatformViewsHandler;
import app.systemchannels.ResizeRequest;
import app.systemchannels.SystemOverlay;
import app.systemchannels.SystemStyle;
import app.systemchannels.TouchEvent;
import app.task.CoreTarget;
import app.task.DeferredTask;
import app.task.ListenerRegistration;
import app.task.PipelineTarget;
import app.task.QueryBuilder;
import app.task.QueryTarget;
import app.taskqueue.TaskQueue;
import text.Strings;
import common.Timestamp;
import app.unit.UnitValue;
import app.util.Failures;
import app.view.RenderSurfaceView;

import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;
import com.google.android.gms.internal.play_billing.ParcelWriter;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each interface method casts `payload` to one concrete type, and get, onMethodCall and toString
 * also switch on `kind`. An instance therefore serves only the interface methods that expect the
 * object it was built with.
 */
public final class PlatformHandler
    implements com.google.android.gms.common.api.internal.RemoteCall,
        com.google.android.gms.common.api.internal.ListenerReleaser,
        BinaryMessenger,
        CacheTask,
        com.dexterous.flutterlocalnotifications.PermissionRequestListener,
        ValueFlow,
        CompleterResolver,
        MethodCallHandler,
        ValueSource,
        ResultCallback,
        ValueFactory {
  /**
   * Read by get, onMethodCall and toString to pick a branch; it is final, so an instance keeps one
   * role for its whole life.
   */
  public final int kind;
  /**
   * State whose type depends on how the instance was built: a channel object, serializer, plugin,
   * stream, file, header array or map. It is not final: takeInputStream clears it, and the nested
   * handler in the case-18 constructor relies on it being set later.
   */
  public Object payload;

  /**
   * Registers one channel on the messenger according to `i`. Every value other than 18, 20 and 21
   * takes the default branch and registers the mouse cursor channel. Only case 21 sets `payload`;
   * the other cases leave it null and pass `this` to the handler they create.
   */
  public PlatformHandler(EngineExecutor binaryMessenger, int i) {
    this.kind = i;
    switch (i) {
      default:
        // The call handler gets this instance with tag 17, so cursor calls reach code that holds a
        // reference back to it.
        MethodChannel mouseCursorChannel = new MethodChannel(binaryMessenger, "flutter/mousecursor", StandardCodec.INSTANCE);
        ChannelCallHandler mouseCursorHandler = new ChannelCallHandler(this, 17);
        mouseCursorChannel.setMethodCallHandler(mouseCursorHandler);
        return;
      case 18:
        MethodChannel platformViewsChannel = new MethodChannel(binaryMessenger, "flutter/platform_views", StandardCodec.INSTANCE);
        // The nested kind-17 handler holds this instance, and onMethodCall case 17 reads this
        // instance's `payload` as its PlatformViewsHandler. This constructor leaves that null, and
        // onMethodCall drops calls while it stays null.
        PlatformHandler platformHandler = new PlatformHandler(this, 17);
        platformViewsChannel.setMethodCallHandler(platformHandler);
        return;
      case 20:
        MethodChannel sensitiveContentChannel = new MethodChannel(binaryMessenger, "flutter/sensitivecontent", StandardCodec.INSTANCE);
        ChannelCallHandler sensitiveContentHandler = new ChannelCallHandler(this, 21);
        sensitiveContentChannel.setMethodCallHandler(sensitiveContentHandler);
        return;
      case 21:
        // Case 21 registers no handler here; it keeps a DocumentCache built on the flutter/system
        // name with the JSON codec and tag 22.
        this.payload = new DocumentCache(binaryMessenger, "flutter/system", JsonCodec.INSTANCE, null, 22);
        return;
    }
  }

  /**
   * Boxes a non-null object as a kind-23 handler, whose get returns that same object on every
   * call. For null, Failures.failNull runs, and the trailing return of null is reached only if
   * that call returns.
   */
  public static PlatformHandler wrap(Object instance) {
    if (instance != null) {
      return new PlatformHandler(instance, 23);
    }
    Failures.failNull("instance cannot be null");
    return null;
  }

  /**
   * Turns each index field, in stored order, into an IndexSegment pairing the parsed field path
   * with a kind code. Example: a field whose value-mode case is 2 gets 3 whatever its order;
   * otherwise an ASCENDING order gives 1 and any other order gives 2. An index with no fields
   * yields an empty list.
   */
  public static ArrayList toFieldOrders(IndexProto index) {
    ArrayList segments = new ArrayList<>();
    for (IndexFieldProto field : (Iterable<IndexFieldProto>) index.getFieldsList()) {
      FieldRef fieldRef = FieldRef.parse(field.getFieldPath());
      int valueMode = field.getValueModeCase();
      // The default of 2 is what a field with a non-ascending order ends up with.
      int segmentKind = 2;
      if (EnumInts.equal(valueMode, 2)) {
        segmentKind = 3;
      } else if (field.getOrder().equals(IndexOrder.ASCENDING)) {
        segmentKind = 1;
      }
      segments.add(new IndexSegment(segmentKind, fieldRef));
    }
    return segments;
  }

  /**
   * Kind-15 handler that registers the keyboard channel with a LocalSerializer wrapping this
   * instance as its call handler; `payload` stays null.
   */
  public PlatformHandler(BinaryMessenger binaryMessenger) {
    this.kind = 15;
    MethodChannel keyboardChannel = new MethodChannel(binaryMessenger, "flutter/keyboard", StandardCodec.INSTANCE);
    LocalSerializer keyboardHandler = new LocalSerializer(this);
    keyboardChannel.setMethodCallHandler(keyboardHandler);
  }

  /**
   * Converts a permission-name to Boolean map into the parallel name and grant arrays a Fragment
   * callback takes. It then delivers them to the Fragment of the oldest pending launch in the
   * FragmentManager held in `payload`.
   */
  @Override
  public void onRequestPermissionsResult(Object result) {
    Map permissions = (Map) result;
    FragmentManager fragmentManager = (FragmentManager) this.payload;
    // Names and grants come from keySet and values of the same map; index i in both arrays refers
    // to one permission only as long as the two views iterate in the same order.
    String[] names = (String[]) permissions.keySet().toArray(new String[0]);
    ArrayList grants = new ArrayList(permissions.values());
    int[] grantResults = new int[grants.size()];
    for (int i = 0;
         i < grants.size();
         i++) {
      // True becomes 0 and false becomes -1, Android's granted and denied codes. A null value in
      // the map would throw on unboxing before any delivery.
      grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
    }
    // pollFirst removes the launch, so each result uses up one pending request. With none pending,
    // the result is logged and dropped.
    PendingLaunch pendingLaunch = (PendingLaunch) fragmentManager.pendingLaunches.pollFirst();
    if (pendingLaunch == null) {
      Log.w("FragmentManager", "No permissions were requested for " + this);
      return;
    }
    String fragmentId = pendingLaunch.fragmentId;
    // The launch is already removed at this point, so if its Fragment is no longer active the
    // result is lost with only a warning.
    app.fragment.Fragment fragment = fragmentManager.store.findActive(fragmentId);
    if (fragment == null) {
      Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentId);
      return;
    }
    fragment.onRequestPermissionsResult(pendingLaunch.requestCode, names, grantResults);
  }

  /**
   * Rebuilds a MutationBatch from its stored proto. Base writes decode one to one. A regular write
   * is decoded with any transform write that comes right after it merged into it.
   */
  public MutationBatch decodeMutationBatch(WriteBatchProto batchProto) {
    int batchId = batchProto.getBatchId();
    LocalSerializer serializer = (LocalSerializer) this.payload;
    Timestamp localWriteTime = LocalSerializer.decodeTimestamp(batchProto.getLocalWriteTime());
    int baseCount = batchProto.getBaseWritesCount();
    ArrayList baseMutations = new ArrayList(baseCount);
    for (int i = 0;
         i < baseCount;
         i++) {
      baseMutations.add(serializer.decodeMutation(batchProto.getBaseWrites(i)));
    }
    // The capacity is only a hint; each merged transform makes the final list one shorter than
    // writeCount.
    int writeCount = batchProto.getWritesCount();
    ArrayList mutations = new ArrayList(writeCount);
    for (int i = 0;
         i < batchProto.getWritesCount();
         i++) {
      WriteProto write = batchProto.getWrites(i);
      int next = i + 1;
      // Example: writes [set A, transform A, patch B] give two mutations, set A carrying A's field
      // transforms and then patch B, because index 1 is consumed by the merge.
      if (next < batchProto.getWritesCount() && batchProto.getWrites(next).isTransform()) {
        // A transform that follows anything other than a patch or set fails this state check, so a
        // batch with an orphan transform is rejected.
        ParcelWriter.checkState(
                "TransformMutation should be preceded by a patch or set mutation",
                batchProto.getWrites(i).isPatchOrSet());
        // Folds the following transform write into this write.
        com.google.protobuf.b0_2 builder = WriteProto.newBuilder(write);
        for (FieldTransformProto transform
            : (Iterable<FieldTransformProto>) batchProto.getWrites(next).getTransform().getFieldTransforms()) {
          // copyOnWrite is called before each direct change to builder.instance, which a
          // protobuf-lite builder needs before its instance is mutated.
          builder.copyOnWrite();
          WriteProto.addFieldTransform((WriteProto) builder.instance, transform);
        }
        mutations.add(serializer.decodeMutation((WriteProto) builder.build()));
        // Moves past the consumed transform; the loop's own increment then lands on the write
        // after it.
        i = next;
      }
      else {
        // A write with no transform after it, including the last write, is decoded on its own.
        mutations.add(serializer.decodeMutation(write));
      }
    }
    return new MutationBatch(batchId, localWriteTime, baseMutations, mutations);
  }

  /**
   * Decodes a stored MaybeDocument by its type case into a missing, found or unknown
   * DocumentRecord. The committed-mutations flag sets `state` to 2 on the first two. Unknown
   * documents always get state 2, type 4 and an empty FieldMap. Any other case goes to
   * ParcelWriter.fail, and the throw after it is reached only if fail returns.
   */
  public DocumentRecord decodeMaybeDocument(MaybeDocumentProto documentProto) {
    LocalSerializer serializer = (LocalSerializer) this.payload;
    switch (EnumInts.ordinal(documentProto.getDocumentTypeCase())) {
      case 0:
        NoDocumentProto noDocument = documentProto.getNoDocument();
        boolean noDocumentCommitted = documentProto.getHasCommittedMutations();
        DocumentId noDocumentKey = serializer.decodeKey(noDocument.getName());
        // A missing document is stamped with its read time, whereas a found document below takes
        // its update time.
        VersionStamp readTime = LocalSerializer.decodeVersion(noDocument.getReadTime());
        DocumentRecord missing = DocumentRecord.missing(noDocumentKey, readTime);
        if (noDocumentCommitted) {
          missing.state = 2;
        }
        return missing;
      case 1:
        DocumentProto document = documentProto.getDocument();
        boolean documentCommitted = documentProto.getHasCommittedMutations();
        DocumentId documentKey = serializer.decodeKey(document.getName());
        VersionStamp updateTime = LocalSerializer.decodeVersion(document.getUpdateTime());
        FieldMap fields = FieldMap.of(document.getFields());
        DocumentRecord found = new DocumentRecord(documentKey);
        found.setFound(updateTime, fields);
        if (documentCommitted) {
          found.state = 2;
        }
        return found;
      case 2:
        UnknownDocumentProto unknownDocument = documentProto.getUnknownDocument();
        DocumentId unknownKey = serializer.decodeKey(unknownDocument.getName());
        VersionStamp unknownVersion = LocalSerializer.decodeVersion(unknownDocument.getVersion());
        DocumentRecord unknown = new DocumentRecord(unknownKey);
        unknown.version = unknownVersion;
        unknown.type = 4;
        unknown.value = new FieldMap();
        unknown.state = 2;
        return unknown;
      default:
        ParcelWriter.fail("Unknown MaybeDocument %s", documentProto);
        throw null;
    }
  }

  /**
   * Rebuilds a QueryEngine for a persisted listen target. Target-type ordinal 0 is a structured
   * query, 1 a single-document target and 2 a pipeline whose stages are decoded one by one;
   * anything else fails. Every branch builds its engine with the same id, sequence number,
   * versions, resume token and LISTEN use.
   */
  public QueryEngine decodeQueryTarget(TargetProto targetProto) {
    int targetId = targetProto.getTargetId();
    LocalSerializer serializer = (LocalSerializer) this.payload;
    // These shared fields are read once before branching so all three branches build from the same
    // values.
    VersionStamp snapshotVersion = LocalSerializer.decodeVersion(targetProto.getSnapshotVersion());
    VersionStamp limboFreeVersion = LocalSerializer.decodeVersion(targetProto.getLastLimboFreeSnapshotVersion());
    com.google.protobuf.ByteString resumeToken = targetProto.getResumeToken();
    long sequenceNumber = targetProto.getLastListenSequenceNumber();
    int targetType = targetProto.getTargetTypeCase().ordinal();
    if (targetType != 0) {
      if (targetType != 1) {
        if (targetType != 2) {
          ParcelWriter.fail("Unknown targetType %d", targetProto.getTargetTypeCase());
          throw null;
        }
        PipelineTargetProto pipelineTarget = targetProto.getPipelineQuery();
        boolean structured = pipelineTarget.getPipelineTypeCase() == 1;
        int pipelineType = pipelineTarget.getPipelineTypeCase();
        // Only pipeline type 1 passes. On failure the message names what was found:
        // PIPELINETYPE_NOT_SET for type 2, and null for any other type.
        ParcelWriter.checkState("Unknown pipeline_type in PipelineQueryTarget: ".concat(pipelineType != 1 ? pipelineType != 2 ? "null" : "PIPELINETYPE_NOT_SET" : "STRUCTURED_PIPELINE"), structured);
        PipelineProto pipeline = pipelineTarget.getStructuredPipeline().getPipeline();
        ArrayList stages = new ArrayList();
        // Stages are decoded in stored order. An unknown stage name calls Failures.failArgument
        // and returns null, so no partial pipeline is built.
        for (StageProto stageProto : (Iterable<StageProto>) pipeline.getStages()) {
          String stageName = stageProto.getName();
          List args = stageProto.getArgs();
          Stage stage = null;

          switch (stageName) {
            case "collection_group":
              // Needs at least one argument whose value-type case is 6; its string value becomes
              // the stage's argument.
              boolean groupArgsValid = args.size() >= 1 && ((ValueProto) args.get(0)).getValueTypeCase() == 6;
              ParcelWriter.checkState("Invalid 'collection_group' stage: missing or invalid arguments", groupArgsValid);
              stage = new CollectionGroupStage(((ValueProto) args.get(0)).getStringValue(), StageOptions.DEFAULT);
              break;
            case "documents":
              ArrayList documentNames = new ArrayList();
              for (ValueProto documentArg : (List<ValueProto>) args) {
                // Each argument must be a reference value (case 8). An empty argument list passes
                // and yields a DocumentsStage with no names.
                boolean isReference = documentArg.getValueTypeCase() == 8;
                ParcelWriter.checkState("Invalid argument type for 'documents' stage: expected reference_value", isReference);
                ResourceName documentName = ResourceName.parse(documentArg.getReferenceValue());
                documentNames.add(documentName);
              }
              stage = new DocumentsStage((ResourceName[]) documentNames.toArray(new ResourceName[0]), StageOptions.DEFAULT);
              break;
            case "collection":
              // The first argument must be a reference (case 8), parsed into a ResourceName; the
              // serializer is passed to the stage as well.
              boolean collectionArgsValid = args.size() >= 1 && ((ValueProto) args.get(0)).getValueTypeCase() == 8;
              ParcelWriter.checkState("Invalid 'collection' stage: missing or invalid arguments", collectionArgsValid);
              ResourceName collectionPath = ResourceName.parse(((ValueProto) args.get(0)).getReferenceValue());
              stage = new CollectionStage(collectionPath, serializer, StageOptions.DEFAULT);
              break;
            case "sort":
              // At least one ordering is needed, and each must be a map holding exactly one
              // expression and one direction.
              boolean hasOrderings = args.size() > 0;
              ParcelWriter.checkState("Invalid 'sort' stage: missing arguments", hasOrderings);
              ArrayList orderings = new ArrayList();
              for (ValueProto orderingArg : (List<ValueProto>) args) {
                boolean isMap = orderingArg.getValueTypeCase() == 11;
                ParcelWriter.checkState("Invalid proto_value type for Ordering, expected map_value.", isMap);
                Set<Map.Entry> entrySet = (Set<Map.Entry>) orderingArg.getMapValue().getFields().entrySet();
                Expression expression = null;
                SortDirection direction = null;
                // The two fields may come in either order; keys other than expression and
                // direction are skipped, and a repeated one fails its duplicate check.
                for (Map.Entry entry : entrySet) {
                  String key = (String) entry.getKey();
                  ValueProto value = (ValueProto) entry.getValue();
                  if (key.equals("expression")) {
                    boolean noExpressionYet = expression == null;
                    ParcelWriter.checkState("Duplicate 'expression' field in Ordering proto.", noExpressionYet);
                    expression = LocalSerializer.decodeExpression(value);
                  }
                  else if (key.equals("direction")) {
                    boolean noDirectionYet = direction == null;
                    ParcelWriter.checkState("Duplicate 'direction' field in Ordering proto.", noDirectionYet);
                    ParcelWriter.checkState("Invalid type for 'direction' field in Ordering proto, expected string_value.", value.getValueTypeCase() == 6);
                    String directionValue = value.getStringValue();
                    // Only the exact strings ascending and descending are accepted. Any other
                    // value, such as Ascending, fails through Failures.failArgument and the method
                    // returns null.
                    if (directionValue.equals("ascending")) {
                      direction = SortDirection.ASCENDING;
                    }
                    else {
                      if (!directionValue.equals("descending")) {
                        Failures.failArgument(Strings.join("Invalid string value '", directionValue, "' for 'direction' field in Ordering proto."));
                        return null;
                      }
                      direction = SortDirection.DESCENDING;
                    }
                  }
                }
                boolean hasExpression = expression != null;
                ParcelWriter.checkState("Missing 'expression' field in Ordering proto.", hasExpression);
                boolean hasDirection = direction != null;
                ParcelWriter.checkState("Missing 'direction' field in Ordering proto.", hasDirection);
                orderings.add(new Ordering(expression, direction));
              }
              stage = new SortStage((Ordering[]) orderings.toArray(new Ordering[0]), StageOptions.DEFAULT);
              break;
            case "where":
              // Only the first argument becomes the condition; any further arguments are ignored.
              ParcelWriter.checkState("Invalid 'where' stage: missing or invalid arguments", args.size() >= 1);
              Expression condition = LocalSerializer.decodeExpression((ValueProto) args.get(0));
              stage = new WhereStage(condition, StageOptions.DEFAULT);
              break;
            case "limit":
              // Needs an integer value (case 3). The long is narrowed to int, so for example
              // 4294967301 (2^32 + 5) becomes a limit of 5.
              boolean limitArgsValid = args.size() >= 1 && ((ValueProto) args.get(0)).getValueTypeCase() == 3;
              ParcelWriter.checkState("Invalid 'limit' stage: missing or invalid arguments", limitArgsValid);
              stage = new LimitStage((int) ((ValueProto) args.get(0)).getIntegerValue(), StageOptions.DEFAULT);
              break;
            default:
              Failures.failArgument("Unsupported stage type: ".concat(stageName));
              return null;
          }
          stages.add(stage);
        }
        // The pipeline query is evaluated against the database reference held by the serializer.
        DatabaseRef databaseRef = (DatabaseRef) serializer.database;
        Evaluator evaluator = new Evaluator(databaseRef);
        PipelineQuery pipelineQuery = new PipelineQuery(serializer, evaluator, stages, null);
        return new QueryEngine(new PipelineTarget(pipelineQuery), targetId, sequenceNumber, TargetUse.LISTEN, snapshotVersion, limboFreeVersion, resumeToken, null);
      }
      DocumentsTargetProto documentsTarget = targetProto.getDocuments();
      int documentCount = documentsTarget.getDocumentsCount();
      boolean singleDocument = documentCount == 1;
      // A documents target must name exactly one document. The actual count goes into the failure
      // message, so a target with 2 documents reports 2.
      ParcelWriter.checkState("DocumentsTarget contained other than 1 document %d", singleDocument, documentCount);
      Object[] keyArgs = new Object[1];
      ResourceName documentName = ResourceName.parse(documentsTarget.getFirstDocument());
      keyArgs[0] = documentName;
      ParcelWriter.checkState("Tried to deserialize invalid key %s", LocalSerializer.isValidResourceName(documentName), keyArgs);
      // A name of exactly four segments maps to ResourceName.EMPTY; all others go through LocalSerializer.localPath.
      ResourceName documentPath = documentName.segments.size() == 4 ? ResourceName.EMPTY : LocalSerializer.localPath(documentName);
      QueryBuilder queryBuilder = new QueryBuilder(documentPath, null);
      CoreTarget documentTarget = queryBuilder.toTarget();
      return new QueryEngine(new QueryTarget(documentTarget), targetId, sequenceNumber, TargetUse.LISTEN, snapshotVersion, limboFreeVersion, resumeToken, null);
    }
    QueryTargetProto queryTarget = targetProto.getQuery();
    // A query target hands its parent path and structured query to LocalSerializer to build the
    // core target.
    CoreTarget target = LocalSerializer.decodeQueryTarget(queryTarget.getParent(), queryTarget.getStructuredQuery());
    return new QueryEngine(new QueryTarget(target), targetId, sequenceNumber, TargetUse.LISTEN, snapshotVersion, limboFreeVersion, resumeToken, null);
  }

  /**
   * Forwards to the PlatformViewsController held in `payload`.
   */
  @Override
  public TaskQueue createEventSink(TaskQueueOptions options) {
    return ((PlatformViewsController) this.payload).createEventSink(options);
  }

  /**
   * Runs a CacheStore transaction labelled build overlays whose body is a kind-5 DeferredTask that
   * holds this instance.
   */
  @Override
  public void run() {
    ((CacheStore) this.payload).runTransaction("build overlays", new DeferredTask(this, 5));
  }

  /**
   * Answers the pending method call held in `payload` with the granted flag.
   */
  @Override
  public void onPermissionResult(boolean granted) {
    ((MethodResult) this.payload).success(granted);
  }

  /**
   * Fails the same pending call with permissionRequestInProgress when a second request arrives
   * before the first finishes.
   */
  @Override
  public void onRequestInProgress() {
    ((MethodResult) this.payload).error("permissionRequestInProgress", "Another permission request is already in progress", null);
  }

  /**
   * Kind 22 wraps the inner handler's SourceConfig in a new SourceProvider, and kind 23 returns
   * the wrapped object itself. Every other kind builds a new StoreFactory from the context in a
   * ContextHolder, so kinds 22 and the default give a fresh object on each call.
   */
  @Override
  public Object get() {
    switch (this.kind) {
      case 22:
        SourceConfig sourceConfig = (SourceConfig) ((PlatformHandler) this.payload).payload;
        return new SourceProvider(sourceConfig);
      case 23:
        return this.payload;
      default:
        Context context = (Context) ((ContextHolder) this.payload).context;
        TaskQueue taskQueue = new TaskQueue();
        LimitConfig limitConfig = new LimitConfig(20);
        return new StoreFactory(context, taskQueue, limitConfig, 29);
    }
  }

  /**
   * Maps a cursor name to a PointerIcon type id and sets that system icon on the target view. The
   * name table is built on first use into the static Response.cursorTypes and reused by later
   * calls.
   */
  public void setCursor(String cursorKind) {
    PointerIconTarget target = (PointerIconTarget) ((Response) this.payload).target;
    Integer basicId = 1000;
    // Several names share an id: move reuses allScroll's 1013, noDrop reuses forbidden's 1012, and
    // the resize variants reuse four ids. none maps to 0.
    if (Response.cursorTypes == null) {
      CompactMap cursors = new CompactMap(0);
      cursors.put("alias", 1010);
      Integer allScrollId = 1013;
      cursors.put("allScroll", allScrollId);
      cursors.put("basic", basicId);
      Integer cellId = 1006;
      cursors.put("cell", cellId);
      Integer clickId = 1002;
      cursors.put("click", clickId);
      Integer contextMenuId = 1001;
      cursors.put("contextMenu", contextMenuId);
      Integer copyId = 1011;
      cursors.put("copy", copyId);
      Integer forbiddenId = 1012;
      cursors.put("forbidden", forbiddenId);
      Integer grabId = 1020;
      cursors.put("grab", grabId);
      Integer grabbingId = 1021;
      cursors.put("grabbing", grabbingId);
      Integer helpId = 1003;
      cursors.put("help", helpId);
      cursors.put("move", allScrollId);
      cursors.put("none", 0);
      cursors.put("noDrop", forbiddenId);
      Integer preciseId = 1007;
      cursors.put("precise", preciseId);
      Integer textId = 1008;
      cursors.put("text", textId);
      Integer resizeColumnId = 1014;
      cursors.put("resizeColumn", resizeColumnId);
      Integer resizeDownId = 1015;
      cursors.put("resizeDown", resizeDownId);
      Integer resizeUpLeftId = 1016;
      cursors.put("resizeDownLeft", resizeUpLeftId);
      Integer resizeDownRightId = 1017;
      cursors.put("resizeDownRight", resizeDownRightId);
      cursors.put("resizeLeft", resizeColumnId);
      cursors.put("resizeLeftRight", resizeColumnId);
      cursors.put("resizeRight", resizeColumnId);
      cursors.put("resizeRow", resizeDownId);
      cursors.put("resizeUp", resizeDownId);
      cursors.put("resizeUpDown", resizeDownId);
      cursors.put("resizeUpLeft", resizeDownRightId);
      cursors.put("resizeUpRight", resizeUpLeftId);
      cursors.put("resizeUpLeftDownRight", resizeDownRightId);
      cursors.put("resizeUpRightDownLeft", resizeUpLeftId);
      Integer verticalTextId = 1009;
      cursors.put("verticalText", verticalTextId);
      Integer waitId = 1004;
      cursors.put("wait", waitId);
      Integer zoomInId = 1018;
      cursors.put("zoomIn", zoomInId);
      Integer zoomOutId = 1019;
      cursors.put("zoomOut", zoomOutId);
      Response.cursorTypes = cursors;
    }
    // An unknown or null name falls back to basic. Example: text gives 1008, and an unlisted name
    // such as pointer gives 1000.
    int pointerIconTypeId = ((Integer) Response.cursorTypes.getOrDefault(cursorKind, basicId)).intValue();
    // The target is cast to RenderSurfaceView only to get a Context for the system icon lookup.
    PointerIcon systemIcon = PointerIcon.getSystemIcon(((RenderSurfaceView) target).getContext(), pointerIconTypeId);
    target.setPointerIcon(systemIcon);
  }

  /**
   * Kind 17 serves the platform-views channel and every other kind serves the stylus handwriting
   * channel. Each handled method replies through the result, except resize, which replies through
   * a ResizeCallback. When the delegate object is null, the call returns without any reply.
   */
  @Override
  public void onMethodCall(MethodCall methodCall, MethodResult result) {
    switch (this.kind) {
      case 17:
        PlatformHandler channel = (PlatformHandler) this.payload;
        PlatformViewsHandler handler = (PlatformViewsHandler) channel.payload;
        // With no PlatformViewsHandler attached yet, every platform-view call is dropped
        // unanswered.
        if (handler != null) {

          String method = methodCall.method;
          Object arguments = methodCall.arguments;
          switch (method) {
            case "create":
              Map map = (Map) arguments;
              // A missing hybrid key counts as false. params, when present, is wrapped as a
              // ByteBuffer over the same bytes.
              boolean hybrid = map.containsKey("hybrid") && ((Boolean) map.get("hybrid")).booleanValue();
              ByteBuffer byteBuffer = map.containsKey("params") ? ByteBuffer.wrap((byte[]) map.get("params")) : null;
              try {
                // Three creation paths in priority order: surface views when enabled, then hybrid
                // views, then texture views. Their eighth constructor argument is 0, 3, and 2 or
                // 1. Only the texture path replies with a value, its texture id.
                if (((PlatformViewsHandler) channel.payload).isSurfaceEnabled()) {
                  CreationRequest request = new CreationRequest(
                      ((Integer) map.get("id")).intValue(),
                      (String) map.get("viewType"),
                      0.0,
                      0.0,
                      0.0,
                      0.0,
                      ((Integer) map.get("direction")).intValue(),
                      0,
                      byteBuffer);
                  ((PlatformViewsHandler) channel.payload).createSurfaceView(request);
                  result.success(null);
                  break;
                }

                else {
                  if (hybrid) {
                    CreationRequest request = new CreationRequest(
                        ((Integer) map.get("id")).intValue(),
                        (String) map.get("viewType"),
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        ((Integer) map.get("direction")).intValue(),
                        3,
                        byteBuffer);
                    ((PlatformViewsHandler) channel.payload).createHybridView(request);
                    result.success(null);
                    break;
                  }
                  boolean hybridFallback = map.containsKey("hybridFallback")
                      && ((Boolean) map.get("hybridFallback")).booleanValue();
                  // top and left default to 0.0 when absent. width and height must be present:
                  // unboxing a missing one throws NullPointerException, which the
                  // IllegalStateException handler below does not catch.
                  Double top = map.containsKey("top") ? (Double) map.get("top") : 0.0D;
                  Double left = map.containsKey("left") ? (Double) map.get("left") : 0.0D;
                  CreationRequest request = new CreationRequest(
                      ((Integer) map.get("id")).intValue(),
                      (String) map.get("viewType"),
                      top.doubleValue(),
                      left.doubleValue(),
                      ((Double) map.get("width")).doubleValue(),
                      ((Double) map.get("height")).doubleValue(),
                      ((Integer) map.get("direction")).intValue(),
                      hybridFallback ? 2 : 1,
                      byteBuffer);
                  long textureId = ((PlatformViewsHandler) channel.payload).createTextureView(request);
                  result.success(textureId);
                  break;
                }
              } catch (IllegalStateException e) {
                String stackTraceString = Log.getStackTraceString(e);
                result.error("error", stackTraceString, null);
              }
              break;

            case "touch":
              List list = (List) arguments;
              // The touch arguments are positional: 16 entries read by index. Entries 9 and 10 are
              // narrowed from double to float and entry 15 to long. A shorter list throws
              // IndexOutOfBoundsException before any reply.
              TouchEvent touchEvent = new TouchEvent(
                  (Integer) list.get(0),
                  (Number) list.get(1),
                  (Number) list.get(2),
                  (Integer) list.get(3),
                  (Integer) list.get(4),
                  list.get(5),
                  list.get(6),
                  (Integer) list.get(7),
                  (Integer) list.get(8),
                  (float) (((Double) list.get(9)).doubleValue()),
                  (float) (((Double) list.get(10)).doubleValue()),
                  (Integer) list.get(11),
                  (Integer) list.get(12),
                  (Integer) list.get(13),
                  (Integer) list.get(14),
                  ((Number) list.get(15)).longValue());
              try {
                ((PlatformViewsHandler) channel.payload).onTouch(touchEvent);
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString2 = Log.getStackTraceString(e);
                result.error("error", stackTraceString2, null);
              }
              break;
            case "setDirection":
              Map directionArgs = (Map) arguments;
              int directionViewId = ((Integer) directionArgs.get("id")).intValue();
              int direction = ((Integer) directionArgs.get("direction")).intValue();
              try {
                ((PlatformViewsHandler) channel.payload).setDirection(directionViewId, direction);
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString3 = Log.getStackTraceString(e);
                result.error("error", stackTraceString3, null);
              }
              break;
            case "clearFocus":
              // clearFocus's argument is the bare view id, not a map.
              int intValue = ((Integer) arguments).intValue();
              try {
                ((PlatformViewsHandler) channel.payload).clearFocus(intValue);
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString4 = Log.getStackTraceString(e);
                result.error("error", stackTraceString4, null);
              }
              break;
            case "synchronizeToNativeViewHierarchy":
              boolean booleanValue = ((Boolean) arguments).booleanValue();
              try {
                ((PlatformViewsHandler) channel.payload).synchronizeToNativeViewHierarchy(booleanValue);
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString5 = Log.getStackTraceString(e);
                result.error("error", stackTraceString5, null);
              }
              break;
            case "dispose":
              Map disposeArgs = (Map) arguments;
              int disposeViewId = ((Integer) disposeArgs.get("id")).intValue();
              try {
                ((PlatformViewsHandler) channel.payload).dispose(disposeViewId);
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString6 = Log.getStackTraceString(e);
                result.error("error", stackTraceString6, null);
              }
              break;
            case "offset":
              Map offsetArgs = (Map) arguments;
              try {
                // offset calls through the `handler` local checked above, the same object the
                // other branches re-read from channel.payload.
                handler.offset((Integer) offsetArgs.get("id"), (Double) offsetArgs.get("top"), (Double) offsetArgs.get("left"));
                result.success(null);
              } catch (IllegalStateException e) {
                String stackTraceString7 = Log.getStackTraceString(e);
                result.error("error", stackTraceString7, null);
              }
              break;
            case "resize":
              Map resizeArgs = (Map) arguments;
              ResizeRequest resizeRequest = new ResizeRequest(
                  (Integer) resizeArgs.get("id"),
                  (Double) resizeArgs.get("width"),
                  (Double) resizeArgs.get("height"));
              // For resize, success is reported by the ResizeCallback, not here; only a thrown
              // IllegalStateException replies directly.
              ResizeCallback resizeCallback = new ResizeCallback((ChannelResult) result, 4);
              try {
                ((PlatformViewsHandler) channel.payload).resize(resizeRequest, resizeCallback);
              } catch (IllegalStateException e) {
                String stackTraceString8 = Log.getStackTraceString(e);
                result.error("error", stackTraceString8, null);
              }
              break;
            default:
              ((ChannelResult) result).notImplemented();
              return;
          }
        }
        return;

      default:
        // Any other kind treats `payload` as a ScribeHolder. With no delegate set, the call
        // returns without a reply.
        ScribeHolder scribeHolder = (ScribeHolder) this.payload;
        io.flutter.plugin.editing.ScribePlugin scribe = (io.flutter.plugin.editing.ScribePlugin) scribeHolder.delegate;
        if (scribe == null) {
          return;
        }
        switch (methodCall.method) {
          case "Scribe.isFeatureAvailable":
            try {
              Boolean available = scribe.isFeatureAvailable();

              result.success(available);
            } catch (IllegalStateException e) {
              // Here the error reply carries only the exception message, while the platform-views
              // branch sends the whole stack trace.
              String message = e.getMessage();

              result.error("error", message, null);
            }
            break;

          case "Scribe.isStylusHandwritingAvailable":
            // isStylusHandwritingAvailable needs API 34 and startStylusHandwriting needs 33. Below
            // those levels a fixed error is sent without calling the delegate.
            if (Build.VERSION.SDK_INT < 34) {
              result.error("error", "Requires API level 34 or higher.", null);
            } else {
              try {
                Boolean available = scribe.isStylusHandwritingAvailable();

                result.success(available);
              } catch (IllegalStateException e) {
                String message = e.getMessage();
                result.error("error", message, null);
              }
            }
            break;

          case "Scribe.startStylusHandwriting":
            if (Build.VERSION.SDK_INT < 33) {
              result.error("error", "Requires API level 33 or higher.", null);
            } else {
              try {
                scribe.startStylusHandwriting();

                result.success(null);
              } catch (IllegalStateException e) {
                String message = e.getMessage();

                result.error("error", message, null);
              }
            }
            break;

          default:
            ((ChannelResult) result).notImplemented();
            break;
        }
        return;
    }
  }

  /**
   * Clears the pending flag and reads the listener key while holding the registration's lock, then
   * unregisters after the lock is released. A null key means nothing is unregistered.
   */
  @Override
  public void release(Object listener) {
    ListenerRegistration registration = ((ListenerTask) this.payload).registration;
    com.google.android.gms.common.api.internal.ListenerKey listenerKey;
    // Both the flag and the key are handled inside one synchronized block, so a thread holding the
    // same lock sees the flag cleared and the key in one consistent step.
    synchronized (registration) {
      registration.pending = false;
      listenerKey = (com.google.android.gms.common.api.internal.ListenerKey)
          ((com.google.android.gms.common.api.internal.ListenerHolder) registration.holder).listenerKey;
    }
    if (listenerKey != null) {
      ((ListenerApi) registration.api).unregister(listenerKey, 2441);
    }
  }

  /**
   * The messenger methods below all forward to the PlatformViewsController in `payload`; this form
   * passes a null reply.
   */
  @Override
  public void send(String channelName, ByteBuffer byteBuffer) {
    ((PlatformViewsController) this.payload).sendMessage(channelName, byteBuffer, null);
  }

  @Override
  public void sendMessage(String channelName, ByteBuffer byteBuffer, BinaryReply reply) {
    ((PlatformViewsController) this.payload).sendMessage(channelName, byteBuffer, reply);
  }

  /**
   * This form registers the handler with a null task queue; setMessageHandler passes its queue
   * through.
   */
  @Override
  public void setHandler(String channelName, BinaryMessageHandler messageHandler) {
    ((PlatformViewsController) this.payload).setMessageHandler(channelName, messageHandler, null);
  }

  @Override
  public void setMessageHandler(String channelName, BinaryMessageHandler messageHandler, TaskQueue taskQueue) {
    ((PlatformViewsController) this.payload).setMessageHandler(channelName, messageHandler, taskQueue);
  }

  /**
   * Hands the completer to the UnaryFunction in `payload` and returns whatever it produces.
   */
  @Override
  public Object invokeCallback(Completer completer) {
    return ((UnaryFunction) this.payload).invoke(completer);
  }

  /**
   * Builds a parcel for the client's service holding the ApiRequest from `payload`, a callback
   * binder tied to the TaskCompletionSource and a null string, written in that order. It then
   * transacts it with code 63.
   */
  @Override
  public void accept(Object clientArg, Object sourceArg) {
    TaskCompletionSource source = (TaskCompletionSource) sourceArg;
    BaseClient client = (ApiClient) clientArg;
    ApiRequest request = (ApiRequest) this.payload;
    BinderProxy proxy = (ServiceProxy) client.getService();
    TaskBinderCallback callback = new TaskBinderCallback(0, source);
    Parcel parcel = proxy.obtainData();
    Parcels.writeParcelable(parcel, request);
    parcel.writeStrongBinder(callback);
    parcel.writeString(null);
    proxy.transact(parcel, 63);
  }

  /**
   * Collects the Response flow in `payload` through a MappingCollector wrapped around the given
   * collector. A suspension marker is returned as is so the caller suspends; any other outcome
   * becomes Unit.
   */
  @Override
  public Object collect(ValueCollector collector, Resumable continuation) {
    Object outcome = ((Response) this.payload).collect(new MappingCollector(collector, 1), continuation);
    if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return UnitValue.INSTANCE;
  }

  /**
   * Kind 11 prints the header array as one name: value line per pair; every other kind uses
   * Object.toString.
   */
  @Override
  public String toString() {
    switch (this.kind) {
      case 11:
        StringBuilder builder = new StringBuilder();
        String[] headers = (String[]) this.payload;
        // Pairs are counted by halving, so an unpaired trailing entry is skipped. Example: 5
        // entries print 2 lines.
        int length = headers.length / 2;
        for (int i = 0; i < length; i++) {
          int nameIndex = i * 2;
          String value = null;
          builder.append((nameIndex < 0 || nameIndex >= headers.length) ? null : headers[nameIndex]);
          builder.append(": ");
          int valueIndex = nameIndex + 1;
          if (valueIndex >= 0 && valueIndex < headers.length) {
            value = headers[valueIndex];
          }
          builder.append(value);
          builder.append("\n");
        }
        return builder.toString();
      default:
        return super.toString();
    }
  }

  /**
   * Maps the feedback ordinal to a HapticFeedbackConstants value performed on the activity's decor
   * view. Ordinals outside 0 to 7 do nothing.
   */
  public void performHapticFeedback(int feedbackType) {
    View decorView = ((io.flutter.plugin.platform.PlatformPlugin) this.payload).activity.getWindow().getDecorView();
    switch (EnumInts.ordinal(feedbackType)) {
      case 0:
        decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        break;
      case 1:
        decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        break;
      case 2:
        decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        break;
      case 3:
        decorView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        break;
      case 4:
        decorView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        break;
      case 5:
        // Ordinals 5 to 7 act only on API 30 and above and are silently skipped below it.
        if (Build.VERSION.SDK_INT >= 30) {
          decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
        }
        break;
      case 6:
        if (Build.VERSION.SDK_INT >= 30) {
          decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        break;
      case 7:
        if (Build.VERSION.SDK_INT >= 30) {
          decorView.performHapticFeedback(HapticFeedbackConstants.REJECT);
        }
        break;
    }
  }

  /**
   * Computes system UI visibility flags from the overlays to keep and stores them on the plugin.
   * Overlay ordinal 0 clears bit 4 (mask -5) and ordinal 1 clears bits 512 and 2 (mask -515);
   * other ordinals change nothing, and a repeated overlay changes nothing further.
   */
  public void applySystemUiFlags(ArrayList overlays) {
    io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) this.payload;
    // A set `edgeToEdge`, which setSystemUiMode(4) sets, is cleared before new flags are applied, so those
    // overlays override that mode.
    if (plugin.edgeToEdge) {
      plugin.edgeToEdge = false;
      android.support.v4.media.session.MemoryPersistence.setDecorFitsSystemWindows(plugin.activity.getWindow(), true);
    }
    // Example: an empty list gives 5894; [0] gives 1798 with 4 cleared, 1794; [0, 1] then also
    // clears 512 and 2, giving 1280.
    int flags = overlays.isEmpty() ? 5894 : 1798;
    for (int i = 0; i < overlays.size(); i++) {
      int ordinal = ((SystemOverlay) overlays.get(i)).ordinal();
      if (ordinal == 0) {
        flags &= -5;
      } else if (ordinal == 1) {
        flags &= -515;
      }
    }
    // The field is set before updateSystemUiOverlays runs, so that call works from the new flags.
    plugin.systemUiFlags = flags;
    plugin.updateSystemUiOverlays();
  }

  /**
   * Modes 1, 2 and 3 store a flags value and apply it: 1 gives 1798, 2 keeps 3846 and 3 gives
   * 5894. Mode 4 switches to edge-to-edge instead of storing flags.
   */
  public void setSystemUiMode(int mode) {
    io.flutter.plugin.platform.PlatformPlugin plugin = (io.flutter.plugin.platform.PlatformPlugin) this.payload;
    Activity activity = plugin.activity;
    int flags = 3846;
    // Any mode other than 4 first clears a set `edgeToEdge`.
    if (mode != 4 && plugin.edgeToEdge) {
      plugin.edgeToEdge = false;
      android.support.v4.media.session.MemoryPersistence.setDecorFitsSystemWindows(activity.getWindow(), true);
    }
    if (mode == 1) {
      flags = 1798;
    }
    else if (mode == 2) {
      // Keeps the default flags.
    }
    else if (mode == 3) {
      flags = 5894;
    }
    else {
      // Mode 4 takes effect only on API 29 and above. Below that, and for any unlisted mode, the
      // method returns without touching `systemUiFlags`.
      if (mode == 4 && Build.VERSION.SDK_INT >= 29) {
        // Edge-to-edge clears the decor view's visibility flags, stops the window fitting system
        // windows, and reapplies the last saved overlay style, if there is one.
        plugin.edgeToEdge = true;
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        Window window = activity.getWindow();
        android.support.v4.media.session.MemoryPersistence.setDecorFitsSystemWindows(window, false);
        SystemStyle style = plugin.currentStyle;
        if (style != null) {
          plugin.setSystemUiOverlayStyle(style);
        }
      }
      return;
    }
    plugin.systemUiFlags = flags;
    plugin.updateSystemUiOverlays();
  }

  /**
   * Reads the first clipboard item as text: its direct text when present, otherwise a content URI
   * coerced to text. An empty clipboard, a non-plain-text format, a missing or non-content URI, a
   * permission failure or a missing file all yield null; most of these cases also log a warning.
   */
  public CharSequence getClipboardText(ClipboardFormat format) {
    Activity activity = ((io.flutter.plugin.platform.PlatformPlugin) this.payload).activity;
    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    boolean hasPrimaryClip = clipboardManager.hasPrimaryClip();
    try {
      if (!hasPrimaryClip) {
        return null;
      }
      ClipData primaryClip = clipboardManager.getPrimaryClip();
      // A null format is treated like PLAIN_TEXT; any other format returns null without reading
      // the clip.
      if (primaryClip == null || (format != null && format != ClipboardFormat.PLAIN_TEXT)) {
        return null;
      }
      ClipData.Item itemAt = primaryClip.getItemAt(0);
      CharSequence charSequence = itemAt.getText();
      if (charSequence != null) {
        return charSequence;
      }
      Uri uri = itemAt.getUri();
      if (uri == null) {
        Log.w("PlatformPlugin", "Clipboard item contained no textual content nor a URI to retrieve it from.");
        return null;
      }
      String scheme = uri.getScheme();
      if (!scheme.equals("content")) {
        Log.w("PlatformPlugin", "Clipboard item contains a Uri with scheme '" + scheme + "'that is unhandled.");
        return null;
      }
      AssetFileDescriptor assetFileDescriptor = activity.getContentResolver().openTypedAssetFileDescriptor(uri, "text/*", null);
      CharSequence coercedText = itemAt.coerceToText(activity);
      // A null descriptor still returns the coerced text.
      if (assetFileDescriptor == null) {
        return coercedText;
      }
      try {
        assetFileDescriptor.close();
      } catch (IOException e) {
        Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e);
      }
      return coercedText;
    } catch (SecurityException e) {
      Log.w("PlatformPlugin",
          "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview", e);
      return null;
    }
    catch (FileNotFoundException e) {
      Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.");
      return null;
    }
  }

  /**
   * Removes the pending creation request for the id before anything else, so even an unknown id
   * loses its queued request before the error is logged.
   */
  public void disposePlatformView(int viewId) {
    io.flutter.plugin.platform.PlatformViewsHost controller = (io.flutter.plugin.platform.PlatformViewsHost) this.payload;
    controller.creationRequests.remove(viewId);

    if (controller.views.get(viewId) == null) {
      Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + viewId);
      return;
    }

    // A known view is taken out of its host layout and dropped from x.
    controller.hostLayout.removeView((View) controller.views.get(viewId));
    controller.views.remove(viewId);
  }

  /**
   * The parameter order is flags then package name, the reverse of PackageManager.getPackageInfo.
   */
  public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
    return ((Context) this.payload).getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * Hands the stream over once: `payload` is cleared, so a second call returns null and closing
   * the stream is left to the caller.
   */
  public InputStream takeInputStream() {
    InputStream inputStream = (InputStream) this.payload;
    this.payload = null;
    return inputStream;
  }

  /**
   * Parses the file in `payload` as JSON. A missing file, or any read or parse exception, returns
   * null after logging. closeQuietly runs in the finally block on every path, with a null stream
   * when the file was absent.
   */
  public JSONObject readCachedSettings() {
    boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
    File file = (File) this.payload;
    if (isLoggable) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
    }
    FileInputStream fileInputStream = null;
    try {
      try {
        if (file.exists()) {
          fileInputStream = new FileInputStream(file);
          return new JSONObject(Streams.readAll(fileInputStream));
        }
        // Level 2 is Log.VERBOSE, below the DEBUG level (3) checked for the earlier message.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
        }
        return null;
      } catch (Exception e) {
        Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        return null;
      }
    } finally {
      Streams.closeQuietly(fileInputStream, "Error while closing settings cache file.");
    }
  }


  /**
   * Copies the builder's values into a new String array of alternating names and values, read by
   * toString. Later changes to the builder's list do not show up here.
   */
  public PlatformHandler(HeaderBuilder headerBuilder) {
    this.kind = 11;
    ArrayList values = headerBuilder.values;
    this.payload = (String[]) values.toArray(new String[values.size()]);
  }

  /**
   * Kind 24 points `payload` at a fixed settings JSON file in the files directory, which
   * readCachedSettings reads.
   */
  public PlatformHandler(StorageDirs storageDirs) {
    this.kind = 24;
    this.payload = new File((File) storageDirs.filesDir, "com.crashlytics.settings.json");
  }

  /**
   * Only kind 26 gets a payload: a LinkedHashMap built with access order on (third argument true),
   * so each get moves its entry to the end. Every other kind leaves `payload` null.
   */
  public PlatformHandler(int v) {
    this.kind = v;
    switch (v) {
      case 26:
        this.payload = new LinkedHashMap(0, 0.75f, true);
        return;
      default:
        return;
    }
  }

  /**
   * Generic form used by wrap and the channel constructors: any object paired with any kind, with
   * no check that they match.
   */
  public PlatformHandler(Object value, int v) {
    this.kind = v;
    this.payload = value;
  }

}
