/*
 * Bundles many unrelated callbacks into one class: the constructor captures a kind code and two
 * opaque objects, and each interface method casts first and second to the types its branch
 * expects. Where a method has more than one branch, kind picks the branch. Callers must pair each
 * kind with the matching method and argument types, because a mismatch only surfaces as a
 * ClassCastException when the method runs. The branches load and delete events in SQLite, map
 * billing products into reply messages, build components with tracing or platform info, and run
 * local-store tasks that acknowledge mutation batches and collect LRU garbage. Other branches are
 * Task continuations for aggregation, calls and result forwarding.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.SparseArray;

import local.SqlitePersistence;
import local.TargetCache;

import com.google.android.gms.internal.play_billing.ParcelWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.functions.FunctionsRegistrar;

import pricing.QueryResult;

import convert.Messages;

import shared.Value;
import shared.ValueResults;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Runs one of several captured callbacks; {@code kind} selects which one.
 */
public final class ActionRouter implements functional.Dispatchable, java.util.function.Supplier, components.Component, Continuation, streams.Listener, sync.Observer, persistence.Producer, signals.Notifier {
   /**
    * Selects the branch in every method that switches on it. Each of those switches has a default
    * branch, so a code matched by no case runs the default branch rather than being rejected.
    */
   public final int kind;
   /**
    * First captured object; its type depends on the method and kind, e.g. a ZipFile for openStream
    * or an EventStore for the default apply branch.
    */
   public final Object first;
   /**
    * Second captured object, paired with first; e.g. the ZipEntry to open, or the Query whose
    * events are loaded.
    */
   public final Object second;

   /**
    * Stores the values without checks, so a null or a wrongly typed object only shows up when a
    * method later casts or dereferences it.
    */
   public ActionRouter(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public InputStream openStream() throws IOException {
      // Ignores kind: first must be a ZipFile and second an entry of it, and each call asks the
      // zip file for a new input stream.
      return ((ZipFile)this.first).getInputStream((ZipEntry)this.second);
   }

   @Override
   public Object apply(Object input) {
      // Kind 5 is a document predicate; any other kind loads events for a query from the
      // SQLiteDatabase passed as input and attaches their metadata.
      switch (this.kind) {
         case 5:
            app.task.Filter filter = (app.task.Filter)this.first;
            Set keySet = (Set)this.second;
            model.Document candidate = (model.Document)input;
            // A document passes if the filter matches it or its key is in the captured set, so
            // keys in the set are kept even when the filter rejects the document.
            return filter.matches(candidate) || keySet.contains(candidate.key);
         default:
            persistence.EventStore eventStore = (persistence.EventStore)this.first;
            transport.Query query = (transport.Query)this.second;
            SQLiteDatabase database = (SQLiteDatabase)input;
            persistence.Settings settings = eventStore.settings;
            // Loads up to maxEvents events for the query's own source first, so that source fills
            // the budget before any other.
            ArrayList events = eventStore.loadEvents(database, query, settings.maxEvents);
            scheduling.Source[] sources = scheduling.Source.values();
            int sourceCount = sources.length;

            // Tops the list up from the other sources in enum order, capping each request at the
            // remaining budget; e.g. maxEvents 100 with 60 already loaded asks the next source for
            // 40, and the loop stops once nothing remains.
            for(int sourceIndex = 0; sourceIndex < sourceCount; ++sourceIndex) {
               scheduling.Source source = sources[sourceIndex];
               // Skips the query's own source, which was loaded above.
               if (source != query.source) {
                  int remaining = settings.maxEvents - events.size();
                  if (remaining <= 0) {
                     break;
                  }

                  events.addAll(eventStore.loadEvents(database, query.withSource(source), remaining));
               }
            }

            // Maps each event id to the set of metadata rows read for it.
            HashMap metadataById = new HashMap();
            // Builds an IN list from the loaded ids; e.g. ids 3, 7 and 9 give event_id IN (3,7,9),
            // with a comma between ids but none after the last.
            StringBuilder selection = new StringBuilder("event_id IN (");

            for(int eventIndex = 0; eventIndex < events.size(); ++eventIndex) {
               selection.append(((persistence.Event)events.get(eventIndex)).id);
               if (eventIndex < events.size() - 1) {
                  selection.append(',');
               }
            }

            selection.append(')');
            // Selects exactly the three columns that the loop below reads as indexes 0, 1 and 2.
            Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), (String[])null, (String)null, (String)null, (String)null);

            try {
               while(cursor.moveToNext()) {
                  long eventId = cursor.getLong(0);
                  // Creates an event's set the first time its id appears in the rows.
                  Object metadataSet = (Set)metadataById.get(eventId);
                  if (metadataSet == null) {
                     metadataSet = new HashSet();
                     metadataById.put(eventId, metadataSet);
                  }

                  ((Set)metadataSet).add(new persistence.Metadata(cursor.getString(1), cursor.getString(2)));
               }
            } finally {
               // Closes the cursor even if reading a row throws.
               cursor.close();
            }

            // A ListIterator lets each event be replaced in place while list order is kept.
            ListIterator eventIterator = events.listIterator();

            while(eventIterator.hasNext()) {
               persistence.Event event = (persistence.Event)eventIterator.next();
               long id = event.id;
               // Events with no metadata rows are left exactly as loaded.
               if (metadataById.containsKey(id)) {
                  // Adds each metadata pair to a builder copy of the payload, then swaps in a new
                  // Event with the same id and query and the rebuilt payload.
                  transport.QueryBuilder builder = event.payload.toBuilder();
                  Iterator metadataIterator = ((Set)metadataById.get(id)).iterator();

                  while(metadataIterator.hasNext()) {
                     persistence.Metadata metadata = (persistence.Metadata)metadataIterator.next();
                     builder.addMetadata(metadata.name, metadata.value);
                  }

                  transport.Query eventQuery = event.query;
                  transport.QueryResult payload = builder.build();
                  eventIterator.set(new persistence.Event(id, eventQuery, payload));
               }
            }

            return events;
      }
   }

   @Override
   public Object execute2() {
      // Kind 12 deletes events by id; any other kind records dropped-event counts per log source.
      switch (this.kind) {
         case 12:
            app.task.Holder holder = (app.task.Holder)this.first;
            Iterable ids = (Iterable)this.second;
            persistence.EventStore store = (persistence.EventStore)holder.eventStore;
            // An empty id collection skips the database entirely, so no statement is built.
            if (ids.iterator().hasNext()) {
               // The IN clause text comes from toInClause, and the statement is compiled and
               // executed in one step.
               String sql = "DELETE FROM events WHERE _id in ".concat(persistence.EventStore.toInClause(ids));
               store.getDatabase().compileStatement(sql).execute();
            }

            return null;
         default:
            app.task.Holder dropHolder = (app.task.Holder)this.first;
            // second maps each log source name to an Integer count of dropped events.
            Iterator entries = ((HashMap)this.second).entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               persistence.EventStore dropStore = (persistence.EventStore)dropHolder.logStore;
               // Widens the Integer count to long for recordDropped.
               long count = ((Integer)entry.getValue()).intValue();
               String logSource = (String)entry.getKey();
               // Every entry is recorded under the same drop reason.
               logging.DropReason reason = logging.DropReason.INVALID_PAYLOD;
               dropStore.recordDropped(count, reason, logSource);
            }

            return null;
      }
   }

   @Override
   public void propagate(signals.Notification notification) {
      // Forwards the notification to both captured notifiers, first then second; if the first
      // throws, the second is never reached.
      signals.Notifier firstNotifier = (signals.Notifier)this.first;
      signals.Notifier secondNotifier = (signals.Notifier)this.second;
      firstNotifier.propagate(notification);
      secondNotifier.propagate(notification);
   }

   /**
    * Caches every returned product by id in the handler, then converts the response into message
    * objects and completes the callback with them.
    */
   public void mapProductDetails(billing.Request request, results.Response response) {
      BillingHandler handler = (BillingHandler)this.first;
      ResultCallback callback = (ResultCallback)this.second;
      // A null products list still reaches the callback, as an empty product list.
      List products = (List)response.products;
      if (products != null) {
         Iterator cacheIterator = products.iterator();

         while(cacheIterator.hasNext()) {
            billing.ProductInfo cached = (billing.ProductInfo)cacheIterator.next();
            handler.cachedProducts.put(cached.productId, cached);
         }
      }

      BillingResultMessage billingResult = Messages.fromResult(request);
      collections.EmptyListImpl empty = collections.EmptyListImpl.INSTANCE;
      List productMessages;
      if (products != null) {
         ArrayList mapped = new ArrayList(collections.Sizes.sizeOrDefault(products, 10));
         productMessages = mapped;
         Iterator productIterator = products.iterator();

         while(productIterator.hasNext()) {
            billing.ProductInfo product = (billing.ProductInfo)productIterator.next();
            String description = product.description;
            String productName = product.name;
            String productId = product.productId;
            String productType = product.productType;
            ProductType type;
            // Maps the type string: inapp and subs map to their matching enums, and any other
            // string falls back to INAPP.
            if (productType.equals("inapp")) {
               type = ProductType.INAPP;
            } else {
               resolveType: {
                  if (productType.equals("subs")) {
                     type = ProductType.SUBS;
                     break resolveType;
                  }

                  type = ProductType.INAPP;
               }
            }

            String title = product.title;
            billing.OneTimePrice oneTime = product.getOneTimePrice();
            Object oneTimeMessage;
            // A null single one-time price yields a null offer message; the full price list is
            // mapped separately below.
            if (oneTime == null) {
               oneTimeMessage = null;
            } else {
               long priceMicros = oneTime.priceMicros;
               String formattedPrice = oneTime.formattedPrice;
               String currencyCode = oneTime.currencyCode;
               oneTimeMessage = new OneTimeOffer(priceMicros, formattedPrice, currencyCode);
            }

            List oneTimePrices = product.oneTimePrices;
            Object oneTimeMessages;
            if (oneTimePrices != null) {
               ArrayList oneTimeList = new ArrayList();
               Iterator priceIterator = oneTimePrices.iterator();

               while(priceIterator.hasNext()) {
                  billing.OneTimePrice price = (billing.OneTimePrice)priceIterator.next();
                  Object priceMessage;
                  if (price == null) {
                     priceMessage = null;
                  } else {
                     long priceMicros = price.priceMicros;
                     String formattedPrice = price.formattedPrice;
                     String currencyCode = price.currencyCode;
                     priceMessage = new OneTimeOffer(priceMicros, formattedPrice, currencyCode);
                  }

                  // Null entries in oneTimePrices are dropped, so the list holds only non-null
                  // offers.
                  if (priceMessage != null) {
                     oneTimeList.add(priceMessage);
                  }
               }

               oneTimeMessages = oneTimeList;
            } else {
               // A null price list stays null in the message, unlike products and missing, which
               // become empty lists.
               oneTimeMessages = null;
            }

            List subscriptionPlans = product.subscriptionPlans;
            Object offerMessages;
            if (subscriptionPlans != null) {
               ArrayList offerList = new ArrayList(collections.Sizes.sizeOrDefault(subscriptionPlans, 10));
               Iterator planIterator = subscriptionPlans.iterator();

               while(planIterator.hasNext()) {
                  billing.SubscriptionPlan plan = (billing.SubscriptionPlan)planIterator.next();
                  String basePlanId = plan.basePlanId;
                  String offerId = plan.offerId;
                  String offerToken = plan.offerToken;
                  List tags = plan.tags;
                  QueryResult phases = plan.phases;
                  // phases must be non-null here; each plan's phases become an ordered list of
                  // pricing-phase messages.
                  ArrayList phaseMessages = new ArrayList(collections.Sizes.sizeOrDefault(phases.phaseList, 10));
                  Iterator phaseIterator = phases.phaseList.iterator();

                  while(phaseIterator.hasNext()) {
                     billing.PricePhase phase = (billing.PricePhase)phaseIterator.next();
                     // Widens the cycle count to long for the message.
                     long cycleCount = (long)phase.cycleCount;
                     RecurrenceMode recurrenceMode;
                     // Recurrence code 1 maps to infinite and 2 to finite recurrence; any other
                     // code is treated as non-recurring.
                     switch (phase.recurrence) {
                        case 1:
                           recurrenceMode = RecurrenceMode.INFINITE_RECURRING;
                           break;
                        case 2:
                           recurrenceMode = RecurrenceMode.FINITE_RECURRING;
                           break;
                        default:
                           recurrenceMode = RecurrenceMode.NON_RECURRING;
                     }

                     long phasePriceMicros = phase.priceMicros;
                     String period = phase.period;
                     String phaseFormattedPrice = phase.formattedPrice;
                     String phaseCurrencyCode = phase.currencyCode;
                     phaseMessages.add(new PricingPhaseMessage(cycleCount, recurrenceMode, phasePriceMicros, period, phaseFormattedPrice, phaseCurrencyCode));
                  }

                  billing.InstallmentDetails installment = plan.installment;
                  Object installmentMessage;
                  // Plans without installment details get a null installment message.
                  if (installment == null) {
                     installmentMessage = null;
                  } else {
                     long installmentCount = installment.installmentCount;
                     int commitmentCount = installment.commitmentCount;
                     installmentMessage = new InstallmentPlan(installmentCount, commitmentCount);
                  }

                  offerList.add(new SubscriptionOffer(basePlanId, offerId, offerToken, tags, phaseMessages, (InstallmentPlan)installmentMessage));
               }

               offerMessages = offerList;
            } else {
               offerMessages = null;
            }

            mapped.add(new ProductDetailsMessage(description, productName, productId, type, title, (OneTimeOffer)oneTimeMessage, (List)oneTimeMessages, (List)offerMessages));
         }
      } else {
         productMessages = empty;
      }

      // Products the query could not fetch are reported by id; requireNonNull throws if one has no
      // id.
      Iterable missing = (List)response.missing;
      List unfetched;
      if (missing != null) {
         ArrayList missingMessages = new ArrayList(collections.Sizes.sizeOrDefault(missing, 10));
         unfetched = missingMessages;
         Iterator missingIterator = missing.iterator();

         while(missingIterator.hasNext()) {
            billing.MissingProduct missingProduct = (billing.MissingProduct)missingIterator.next();
            String missingId = missingProduct.productId;
            missingMessages.add(new UnfetchedProduct(Objects.requireNonNull(missingId)));
         }
      } else {
         unfetched = empty;
      }

      // Completes the callback with the billing result, the product list and the unfetched list,
      // and neither list is ever null.
      ReplyHelper.complete(new ProductDetailsResponse(billingResult, productMessages, unfetched), callback);
   }

   @Override
   public Object buildComponent(components.Input input) {
      String name;
      String installer;
      String value;
      // Kind 6 wraps another factory in a trace section, kind 9 delegates to FunctionsRegistrar,
      // and any other kind builds an Info that pairs a name with a platform value.
      switch (this.kind) {
         case 6:
            name = (String)this.first;
            components.ComponentRegistration registration = (components.ComponentRegistration)this.second;

            Object component;
            try {
               // The trace section is named after the component, and endSection sits in finally so
               // a throwing factory still closes the section.
               Trace.beginSection(name);
               components.Component factory = registration.factory;
               component = factory.buildComponent(input);
            } finally {
               Trace.endSection();
            }

            return component;
         case 9:
            components.ComponentKey firstKey = (components.ComponentKey)this.first;
            components.ComponentKey secondKey = (components.ComponentKey)this.second;
            return FunctionsRegistrar.createComponent(firstKey, secondKey, input);
         default:
            name = (String)this.first;
            device.Platform platformInfo = (device.Platform)this.second;
            Context context = (Context)input.get(Context.class);
            // platformInfo.type picks the value: 1 is the target SDK, 2 the min SDK, 3 a form
            // factor, and anything else the installer package.
            switch (platformInfo.type) {
            case 1:
               ApplicationInfo targetInfo = context.getApplicationInfo();
               // A null ApplicationInfo yields an empty value rather than failing.
               if (targetInfo != null) {
                  value = String.valueOf(targetInfo.targetSdkVersion);
               } else {
                  value = "";
               }
               break;
            case 2:
               ApplicationInfo minInfo = context.getApplicationInfo();
               if (minInfo != null) {
                  value = String.valueOf(minInfo.minSdkVersion);
               } else {
                  value = "";
               }
               break;
            case 3:
               String formFactor;
               // Checks features in a fixed order, so a device reporting both tv and watch is
               // reported as tv. Embedded is only checked on API 26 and above, and a device with
               // none of these features gets an empty string.
               if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                  formFactor = "tv";
               } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                  formFactor = "watch";
               } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                  formFactor = "auto";
               } else if (Build.VERSION.SDK_INT >= 26
                  && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                  formFactor = "embedded";
               } else {
                  formFactor = "";
               }
               value = formFactor;
               break;
            default:
               // A null installer name becomes an empty string; otherwise the name passes through
               // safeValue first.
               String installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
               if (installerPackage != null) {
                  installer = FirebaseCommonRegistrar.safeValue(installerPackage);
               } else {
                  installer = "";
               }

               value = installer;
               break;
            }

            return new info.Info(name, value);
      }
   }

   @Override
   public Object get() {
      // Kind 1 acknowledges a written mutation batch, kind 2 runs LRU garbage collection, kind 3
      // compares bundle metadata, and any other kind looks up a named query.
      switch (this.kind) {
         case 1:
            app.task.SyncEngineState localStore = (app.task.SyncEngineState)this.first;
            batch.BatchResult batchResult = (batch.BatchResult)this.second;
            // The batch result carries the batch, per-mutation results indexed like
            // batch.mutations, the stream token, server versions per written key and the commit
            // version.
            mutation.MutationBatch mutationBatch = (mutation.MutationBatch)batchResult.batch;
            ArrayList mutationResults = (ArrayList)batchResult.results;
            ((local.MutationQueue)localStore.mutationQueue).acknowledge(mutationBatch, (com.google.protobuf.ByteString)batchResult.streamToken);
            app.cache.RemoteDocumentCache remoteCache = (app.cache.RemoteDocumentCache)localStore.remoteCache;
            HashSet keys = mutationBatch.getKeys();
            List mutations = mutationBatch.mutations;
            Iterator keyIterator = keys.iterator();

            // Walks every key the batch wrote; once the keys run out, the branch below cleans up
            // the batch and returns from inside the loops.
            while(true) {
               while(true) {
                  // After all keys are applied, it acknowledges and removes the batch from the
                  // queue, runs the queue's consistency check and drops the batch's overlays
                  // before recalculating.
                  if (!keyIterator.hasNext()) {
                     ((local.MutationQueue)localStore.mutationQueue).removeBatch(mutationBatch);
                     ((local.MutationQueue)localStore.mutationQueue).checkConsistency();
                     ((app.cache.LocalStore)localStore.localStore).removeOverlays(mutationBatch.batchId);
                     app.cache.DocumentCache documentCache = (app.cache.DocumentCache)localStore.documentCache;
                     HashSet changedKeys = new HashSet();

                     // Collects the keys whose mutation result has field results; result index i
                     // belongs to mutation index i.
                     for(int resultIndex = 0; resultIndex < mutationResults.size(); ++resultIndex) {
                        if (!((mutation.MutationResult)mutationResults.get(resultIndex)).fieldResults.isEmpty()) {
                           changedKeys.add(((mutation.Mutation)mutations.get(resultIndex)).key);
                        }
                     }

                     // Recalculates overlays only for those keys, reading their documents fresh
                     // from the remote cache after the writes above.
                     documentCache.recalculateOverlays(((app.cache.RemoteDocumentCache)documentCache.source).getDocuments(changedKeys));
                     // Returns the overlays for every key in the batch, not only the recalculated
                     // ones.
                     return ((app.cache.DocumentCache)localStore.documentCache).getOverlaysFor(mutationBatch.getKeys());
                  }

                  model.DocumentKey key = (model.DocumentKey)keyIterator.next();
                  model.Document document = remoteCache.getDocument(key);
                  model.Version docVersion = (model.Version)((sorted.DocumentSet)batchResult.docVersions).get(key);
                  // Every written key needs a server version in docVersions, and checkState
                  // asserts that.
                  ParcelWriter.checkState("docVersions should contain every doc in the write.", docVersion != null);
                  // Applies results only when the cached document is older than the acknowledged
                  // version; an equal or newer cached version is left untouched.
                  if (document.version.compareTo(docVersion) < 0) {
                     int mutationCount = mutations.size();
                     boolean persist = true;
                     boolean sizesMatch;
                     if (mutationResults.size() == mutationCount) {
                        sizesMatch = true;
                     } else {
                        sizesMatch = false;
                     }

                     // Boxes both sizes for the formatted message; e.g. 3 mutations with 2 results
                     // report lengths 3 and 2.
                     Object[] sizes = new Object[]{mutationCount, mutationResults.size()};
                     ParcelWriter.checkState("Mismatch between mutations length (%d) and results length (%d)", sizesMatch, sizes);

                     // A batch can hold several mutations for one key, and each one is applied to
                     // the same document in batch order.
                     for(int mutationIndex = 0; mutationIndex < mutationCount; ++mutationIndex) {
                        mutation.Mutation mutationItem = (mutation.Mutation)mutations.get(mutationIndex);
                        if (mutationItem.key.equals(document.key)) {
                           mutationItem.applyResult(document, (mutation.MutationResult)mutationResults.get(mutationIndex));
                        }
                     }

                     // Documents that shouldStore rejects are not written back to the remote
                     // cache.
                     if (!document.shouldStore()) {
                        persist = false;
                     }

                     if (persist) {
                        // Stores the updated document stamped with the batch's commit version.
                        remoteCache.addDocument(document, (model.Version)batchResult.commitVersion);
                     }
                  }
               }
            }
         case 2:
            // Least-recently-used garbage collection pass over targets and orphaned documents.
            app.task.SyncEngineState gcStore = (app.task.SyncEngineState)this.first;
            scheduler.ViewSnapshot gcTask = (scheduler.ViewSnapshot)this.second;
            // Passed to TargetRemover together with the holder for the removed-target count.
            SparseArray activeTargets = (SparseArray)gcStore.activeTargets;
            Object gcDelegate = gcTask.delegate;
            long threshold = ((core.GcParams)gcTask.params).thresholdBytes;
            long upperBound = -1L;
            local.GcResults gcResults;
            // A threshold of -1 disables collection and returns empty results without touching the
            // database.
            if (threshold == -1L) {
               util.Logging.log(1, "LruGarbageCollector", "Garbage collection skipped; disabled");
               gcResults = new local.GcResults();
            } else {
               SqlitePersistence sizePersistence = ((local.LruDelegate)gcDelegate).persistence;
               Long pageCount;
               try (Cursor pageCountCursor = sizePersistence.query("PRAGMA page_count").start()) {
                  pageCount = pageCountCursor.moveToFirst() ? Long.valueOf(pageCountCursor.getLong(0)) : null;
               }

               long pages = pageCount;
               Long pageSize;
               try (Cursor pageSizeCursor = sizePersistence.query("PRAGMA page_size").start()) {
                  pageSize = pageSizeCursor.moveToFirst() ? Long.valueOf(pageSizeCursor.getLong(0)) : null;
               }

               long cacheSize = pageSize * pages;
               // Collection only runs once the cache has reached the threshold; below it, both
               // sizes are logged and an empty result is returned.
               if (cacheSize >= threshold) {
                  long startTime = System.currentTimeMillis();
                  SqlitePersistence countPersistence = ((local.LruDelegate)gcDelegate).persistence;
                  long targetCount = countPersistence.targetCache.targetCount;
                  Long orphanCount;
                  // Orphans are document paths with exactly one row, and that row belongs to
                  // target 0.
                  try (Cursor countCursor = countPersistence.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)").start()) {
                     orphanCount = countCursor.moveToFirst() ? Long.valueOf(countCursor.getLong(0)) : null;
                  }

                  // Takes 10 percent of orphans plus targets, truncated to an int; e.g. 4,000
                  // orphans and 50 targets give 405, and any count over 1000 is capped to 1000.
                  int sequenceCount = (int) (10 / 100.0F * (orphanCount + targetCount));
                  if (sequenceCount > 1000) {
                     util.Logging.log(1, "LruGarbageCollector",
                        text.Concat.appendNumber(sequenceCount,
                        "Capping sequence numbers to collect down to the maximum of 1000 from "));
                     sequenceCount = 1000;
                  }

                  long countedTime = System.currentTimeMillis();
                  // With no sequence numbers to collect, upperBound stays -1.
                  if (sequenceCount != 0) {
                     // The buffer keeps up to sequenceCount entries in a priority queue ordered by
                     // COMPARATOR. Targets and orphan documents both feed it, through consumers
                     // tagged 0 and 1.
                     local.SequenceBuffer buffer = new local.SequenceBuffer();
                     buffer.maxElements = sequenceCount;
                     buffer.queue = new PriorityQueue<>(sequenceCount, local.SequenceBuffer.COMPARATOR);
                     local.SequenceConsumer targetConsumer = new local.SequenceConsumer(buffer, 0);
                     TargetCache targetCache = ((local.LruDelegate)gcDelegate).persistence.targetCache;
                     try (Cursor targetCursor = targetCache.persistence.query("SELECT target_proto FROM targets").start()) {
                        while (targetCursor.moveToNext()) {
                           targetConsumer.accept(targetCache.decodeTarget(targetCursor.getBlob(0)));
                        }
                     }

                     local.SequenceConsumer documentConsumer = new local.SequenceConsumer(buffer, 1);
                     try (Cursor sequenceCursor = ((local.LruDelegate)gcDelegate).persistence
                           .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                           .start()) {
                        while (sequenceCursor.moveToNext()) {
                           documentConsumer.accept(sequenceCursor.getLong(0));
                        }
                     }

                     // The queue head becomes the upper bound: targets and orphan paths whose
                     // sequence numbers are at or below it are removed next.
                     upperBound = (Long) ((PriorityQueue) buffer.queue).peek();
                  }

                  long determinedTime = System.currentTimeMillis();
                  TargetCache targets = ((local.LruDelegate)gcDelegate).persistence.targetCache;
                  // One-element arrays let the row callbacks report their counts back into this
                  // method.
                  int[] removedTargets = new int[1];
                  support.SqlQuery targetQuery = targets.persistence.query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                  targetQuery.bind(upperBound);
                  // TargetRemover receives each target id at or below upperBound and counts into
                  // removedTargets; target metadata is saved once, after all rows.
                  targetQuery.forEach(new local.TargetRemover(targets, activeTargets, removedTargets, 2));
                  targets.saveMetadata();
                  int targetsRemoved = removedTargets[0];
                  long targetsTime = System.currentTimeMillis();
                  local.LruDelegate lruDelegate = (local.LruDelegate)gcDelegate;
                  SqlitePersistence docPersistence = lruDelegate.persistence;
                  int[] removedDocs = new int[1];
                  ArrayList removedPaths = new ArrayList<>();
                  // Pages through orphan paths 100 at a time, each page asking only for paths that
                  // sort after lastPath. lastPath starts empty and is handed to DocumentRemover,
                  // and the loop ends on the first page that does not return exactly 100 rows.
                  model.ResourcePath[] lastPath = {model.ResourcePath.EMPTY};
                  while (true) {
                     support.SqlQuery pathQuery = docPersistence.query("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                     pathQuery.bind(upperBound, paths.PathEncoder.encode(lastPath[0]), 100);
                     if (pathQuery.forEach(new local.DocumentRemover(lruDelegate, removedDocs, removedPaths, lastPath, 0)) != 100) {
                        break;
                     }
                  }

                  // Removes the collected paths from remote documents in one call after paging
                  // ends.
                  docPersistence.remoteDocuments.removeAll(removedPaths);
                  int documentsRemoved = removedDocs[0];
                  long documentsTime = System.currentTimeMillis();
                  // The timing summary is built only when debug logging is on; each phase is the
                  // gap between consecutive timestamps.
                  if (util.Logging.isDebugEnabled()) {
                     String summary = support.Builders.appendLong(new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                        countedTime - startTime, "ms\n");
                     Locale locale = Locale.ROOT;
                     util.Logging.log(1, "LruGarbageCollector",
                        summary.concat("\tDetermined least recently used " + sequenceCount + " sequence numbers in "
                        + (determinedTime - countedTime) + "ms\n")
                        .concat("\tRemoved " + targetsRemoved + " targets in "
                        + (targetsTime - determinedTime) + "ms\n")
                        .concat("\tRemoved " + documentsRemoved + " documents in "
                        + (documentsTime - targetsTime) + "ms\n")
                        .concat("Total Duration: " + (documentsTime - startTime) + "ms"));
                  }

                  // Reports a completed run with the sequence count and both removal totals.
                  return new local.GcResults(true, sequenceCount, targetsRemoved, documentsRemoved);
               }

               util.Logging.log(1, "LruGarbageCollector",
                  "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
               gcResults = new local.GcResults();
            }

            return gcResults;
         case 3:
            app.task.SyncEngineState metadataStore = (app.task.SyncEngineState)this.first;
            bundle.BundleMetadata requested = (bundle.BundleMetadata)this.second;
            bundle.BundleMetadata cached = ((local.MetadataCache)metadataStore.overlayCache).getMetadata(requested.id);
            boolean isNewer;
            // True when a cached bundle exists whose create time is at or after the requested one;
            // e.g. equal create times give true, and a missing cache entry gives false.
            if (cached != null && cached.createTime.timestamp.compareTo(requested.createTime.timestamp) >= 0) {
               isNewer = true;
            } else {
               isNewer = false;
            }

            return isNewer;
         default:
            app.task.SyncEngineState queryStore = (app.task.SyncEngineState)this.first;
            String queryName = (String)this.second;
            // Looks the name up in overlayCache, cast to MetadataCache.
            return ((local.MetadataCache)queryStore.overlayCache).getNamedQuery(queryName);
      }
   }

   @Override
   public Object then(Task task) throws Exception {
      Object result;
      // Kind 7 maps aggregation results, kind 8 opens a call on the resolved connection, and any
      // other kind forwards the task outcome to a TaskCompletionSource.
      switch (this.kind) {
         case 7:
            aggregate.Aggregator aggregator = (aggregate.Aggregator)this.first;
            HashMap aliasMap = (HashMap)this.second;
            if (!task.isSuccessful()) {
               // An UNAUTHENTICATED failure invalidates the token before the exception is
               // rethrown; other failures are rethrown as they are.
               if (task.getException() instanceof firestore.FirestoreException
                     && ((firestore.FirestoreException)task.getException()).code == firestore.ErrorCode.UNAUTHENTICATED) {
                  aggregator.tokenProvider.invalidateToken();
               }

               throw task.getException();
            }

            HashMap aggregates = new HashMap();
            // Each returned field name is an alias, and its value is stored under the name
            // aliasMap gives it.
            Iterator fieldIterator = ((ValueResults)task.getResult()).getResult().getFields().entrySet().iterator();

            while(fieldIterator.hasNext()) {
               Object[] args = new Object[1];
               Map.Entry entry = (Map.Entry)fieldIterator.next();
               boolean containsKey = aliasMap.containsKey(entry.getKey());
               args[0] = entry.getKey();
               // Asserts that the server field is present in aliasMap, with the alias in the
               // message.
               ParcelWriter.checkState("%s not present in aliasMap", containsKey, args);
               aggregates.put((String)aliasMap.get(entry.getKey()), (Value)entry.getValue());
            }

            return aggregates;
         case 8:
            client.CallContext callContext = (client.CallContext)this.first;
            rpc.MethodDescriptor call = (rpc.MethodDescriptor)this.second;
            // Wraps the opened call in an already completed task so the chain can continue from
            // it.
            return Tasks.forResult(((rpc.Connection)task.getResult()).openCall(call, (rpc.Options)callContext.options));
         default:
            api.Completer completer = (api.Completer)this.first;
            TaskCompletionSource source = (TaskCompletionSource)this.second;

            // Success wraps the result map together with the completer; failure passes the task's
            // exception through unchanged.
            if (task.isSuccessful()) {
               source.setResult(new api.Result(completer, (Map)task.getResult()));
            } else {
               source.setException(task.getException());
            }

            // The continuation itself yields null; the outcome reaches callers through source.
            result = null;
            return result;
      }
   }
}
