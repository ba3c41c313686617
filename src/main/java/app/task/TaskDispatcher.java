/*
 * Packs many unrelated small jobs into one Runnable. The constructor stores an integer kind plus a
 * target and an argument, and run() switches on kind and casts both to the types that branch
 * expects. Each branch then does one thing: completes or fails a TaskCompletionSource, adjusts
 * local-store or remote-store state, adds or removes listeners, compresses an image, logs stream
 * events, or queries crash-report state. The kind must match the objects passed, or the casts
 * throw ClassCastException. Any throwable from a branch, checked ones included, leaves run()
 * unchanged through sneakyThrow.
 */
package app.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.internal.play_billing.ParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import activity.LifecycleHost;
import activity.LifecycleObserver;
import auth.User;
import cache.CacheEntry;
import callback.ResultCallback;
import util.Checks;
import cleanup.Cleaner;
import collection.ImmutableSortedSet;
import common.ProfileLoader;
import compress.CompressCall;
import compress.ErrorReporter;
import concurrent.LimitedExecutor;
import concurrent.SemaphoreTicket;
import concurrent.TaskRunner;
import concurrent.Ticket;
import concurrent.TimedExecutor;
import config.Config;
import crash.ReportsController;
import crash.Session;
import crashlytics.CrashlyticsHolder;
import encoders.ImageEncoder;
import errors.ErrorSink;
import events.Event;
import exif.ExifReader;
import firestore.ErrorCode;
import firestore.FirestoreException;
import firestore.SnapshotListener;
import formats.ImageFormats;
import loader.Loader;
import local.CacheFlusher;
import local.ConfigureIndexesTask;
import local.ListenerRegistry;
import local.LocalDocuments;
import local.MutationQueue;
import local.StartTask;
import logging.Logger;
import meta.UserMetadata;
import metrics.Metrics;
import model.DocumentKey;
import mutation.Mutation;
import mutation.MutationBatch;
import network.DefaultNetworkCallback;
import network.NetworkReceiver;
import plugin.MessageSink;
import plugin.ResultListener;
import presentation.Presenter;
import priority.Priority;
import remote.OnlineState;
import remote.OnlineStateTracker;
import remote.RemoteStore;
import remote.ResponseHeaders;
import remote.Stream;
import remote.StreamState;
import result.ResultHolder;
import result.VoidResult;
import rpc.HeaderKey;
import rpc.Headers;
import rpc.HpackTables;
import rpc.Marshaller;
import rpc.Status;
import runtime.TransportContext;
import runtime.TransportRuntime;
import status.Connectivity;
import text.Strings;
import transport.TransportHolder;
import util.Logging;
import workers.Workers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskDispatcher implements Runnable {
   /**
    * Values 0 to 28 each have their own case. Any other value falls to the default branch, which
    * reads the crash-report collection flag.
    */
   public final int kind;
   /**
    * Meaning depends on kind. Mostly target is the object acted on and argument is the value it
    * receives, but kind 18 keeps the Callable in target and its TaskCompletionSource in argument.
    */
   public final Object argument;
   public final Object target;


   public TaskDispatcher(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Convenience form for kind 18: run() calls the callable and completes the source with its
    * result or its exception.
    */
   public TaskDispatcher(TaskCompletionSource source, Callable callable) {
      this.kind = 18;
      this.argument = source;
      this.target = callable;
   }

   @Override // java.lang.Runnable
   public final void run() {
      // One try around the whole switch lets checked exceptions, such as those from Tasks.await or
      // closing the output stream, leave run() through sneakyThrow.
      try {
      // Scratch value shared by two branches. Kind 12 sets it to 1 when the user ID is unchanged.
      // Kind 5 stores the EXIF rotation in degrees, which stays 0 when auto-rotate is off or
      // reading fails.
      int i = 0;
      switch (this.kind) {
         case 0:
         Client client = (Client) this.target;
         TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
         SyncEngineState syncEngineState = client.syncEngine;
         HashMap callbacks = (HashMap) syncEngineState.pendingWriteCallbacks;
         if (!((RemoteStore) syncEngineState.remoteStore).canUseNetwork) {
            Logging.log(1, "q0", "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled.");
         }
         int batchId = ((MutationQueue) ((SyncEngineState) syncEngineState.delegate).mutationQueue).getHighestUnacknowledgedBatchId();
         // A batch ID of -1 means no write is pending, so the source completes at once with null.
         // Otherwise it waits under the highest unacknowledged batch ID.
         if (batchId == -1) {
            taskCompletionSource.setResult(null);
            return;
         }
         // The list for a batch is created on first use, so several waiters on the same batch
         // share one list.
         if (!callbacks.containsKey(batchId)) {
            callbacks.put(batchId, new ArrayList());
         }
         ((List) callbacks.get(batchId)).add(taskCompletionSource);
         return;
      case 1:
         Client credentialClient = (Client) this.target;
         User user = (User) this.argument;
         // Precondition: the sync engine must exist before credentials change, otherwise
         // checkState throws.
         ParcelWriter.checkState("SyncEngine not yet initialized", credentialClient.syncEngine != null);
         Logging.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid);
         SyncEngineState syncEngine = credentialClient.syncEngine;
         // The comparison runs before current is overwritten. Only a real user change resets
         // pending work, while the stream restart below runs even for the same user.
         boolean sameUser = ((User) syncEngine.current).equals(user);
         syncEngine.current = user;
         if (!sameUser) {
            HashMap pendingCallbacks = (HashMap) syncEngine.pendingWriteCallbacks;
            // Each waiter queued by kind 0 fails with CANCELLED, because its batch belonged to the
            // previous user; the map is then emptied.
            for (Object entry : pendingCallbacks.entrySet()) {
               Iterator callbackIterator = ((List) ((Map.Entry) entry).getValue()).iterator();
               while (callbackIterator.hasNext()) {
                  ((TaskCompletionSource) callbackIterator.next()).setException(new FirestoreException("'waitForPendingWrites' task is cancelled due to User change.", ErrorCode.CANCELLED));
               }
            }
            pendingCallbacks.clear();
            SyncEngineState userLocalStore = (SyncEngineState) syncEngine.delegate;
            android.support.v4.media.session.MemoryPersistence persistence = (android.support.v4.media.session.MemoryPersistence) userLocalStore.delegate;
            // Batches are read once before switchUser and once after the two start transactions,
            // so keys from both the old and the new user's queues are gathered.
            List batchesBefore = ((MutationQueue) userLocalStore.mutationQueue).getAllBatches();
            userLocalStore.switchUser(user);
            persistence.runTransaction("Start IndexManager", new StartTask(userLocalStore, 0));
            persistence.runTransaction("Start MutationQueue", new StartTask(userLocalStore, 1));
            List batchesAfter = ((MutationQueue) userLocalStore.mutationQueue).getAllBatches();
            // Keys are unioned across both lists. For example, a batch touching A and B before and
            // one touching B and C after gives {A, B, C}, so every document whose local writes
            // appear or vanish is re-emitted.
            ImmutableSortedSet changedKeys = DocumentKey.EMPTY_SET;
            for (List list : Arrays.asList(batchesBefore, batchesAfter)) {
               Iterator batchIterator = list.iterator();
               while (batchIterator.hasNext()) {
                  Iterator mutationIterator = ((List) ((MutationBatch) batchIterator.next()).mutations).iterator();
                  while (mutationIterator.hasNext()) {
                     changedKeys = changedKeys.insert(((Mutation) mutationIterator.next()).key);
                  }
               }
            }
            syncEngine.emitNewSnapshots(((LocalDocuments) userLocalStore.documentsView).getDocuments(changedKeys), null);
         }
         RemoteStore remoteStore = (RemoteStore) syncEngine.remoteStore;
         // Streams restart only while the network is in use: disable, reset both streams' backoff,
         // then enable again.
         if (remoteStore.canUseNetwork) {
            Logging.log(1, "RemoteStore", "Restarting streams for new credential.");
            remoteStore.canUseNetwork = false;
            remoteStore.disableNetworkInternal();
            remoteStore.onlineStateTracker.updateState(1);
            remoteStore.writeStream.resetBackoff();
            remoteStore.watchStream.resetBackoff();
            remoteStore.enableNetwork();
            return;
         }
         return;
      // The permit is released in finally, so a throwing runnable still frees its slot; kind 21
      // does the same for a LimitedExecutor.
      case 19:
         Runnable runnable = (Runnable) this.target;
         Ticket ticket = (Ticket) this.argument;
         try {
            runnable.run();
            return;
         } finally {
            ((SemaphoreTicket) ticket).semaphore.release();
         }
      case 2:
         Client indexClient = (Client) this.target;
         ArrayList indexConfigs = (ArrayList) this.argument;
         SyncEngineState indexLocalStore = indexClient.localStore;
         ((android.support.v4.media.session.MemoryPersistence) indexLocalStore.delegate).runTransaction("Configure indexes", new ConfigureIndexesTask(indexLocalStore, indexConfigs, 1));
         return;
      case 21:
         LimitedExecutor limitedExecutor = (LimitedExecutor) this.target;
         Runnable limitedTask = (Runnable) this.argument;
         try {
            limitedTask.run();
         } finally {
            limitedExecutor.semaphore.release();
         }
         return;
      case 3:
         Client removeClient = (Client) this.target;
         SnapshotListener snapshotListener = (SnapshotListener) this.argument;
         ((HashSet) removeClient.eventManager.listeners).remove(snapshotListener);
         return;
      case 7:
         SyncEngineState flushState = (SyncEngineState) this.target;
         CacheEntry cacheEntry = (CacheEntry) this.argument;
         ((CacheFlusher) flushState.current).flush(cacheEntry);
         return;
      case 22:
         Loader loader = (Loader) this.target;
         CountDownLatch countDownLatch = (CountDownLatch) this.argument;
         // The upload is requested at HIGHEST priority. Any Exception is swallowed, so the latch
         // below is still counted down and the waiting thread is released.
         try {
            TransportHolder holder = loader.transport;
            Priority priority = Priority.HIGHEST;
            TransportContext transportContext = ((TransportContext) holder.context).withPriority(priority);
            TransportRuntime.getInstance().uploader.upload(transportContext, 1);
         } catch (Exception ignored) {
         }
         countDownLatch.countDown();
         return;
      case 12:
         Session session = (Session) this.target;
         String rawUserId = (String) this.argument;
         UserMetadata userMetadata = session.metadata.userMetadata;
         // getClass() here only forces a NullPointerException when the metadata is null; kinds 20,
         // 28 and the default branch use it the same way.
         userMetadata.getClass();
         // IDs longer than 1024 characters are cut to that length first, so two IDs sharing their
         // first 1024 characters count as equal.
         String userId = Strings.truncate(1024, rawUserId);
         // Check and set happen under the reference's lock, so concurrent calls cannot both act on
         // the old ID. A null ID with a null current ID also counts as unchanged.
         synchronized (((AtomicMarkableReference) userMetadata.userIdReference)) {
            String currentId = (String) ((AtomicMarkableReference) userMetadata.userIdReference).getReference();
            if (userId == null) {
               if (currentId == null) {
                  i = 1;
               }
            } else if (userId.equals(currentId)) {
               i = 1;
            }
            // An unchanged ID returns early. A changed one is stored with its mark set to true,
            // and a job is then queued on the disk-write worker.
            if (i != 0) {
               return;
            }
            ((AtomicMarkableReference) userMetadata.userIdReference).set(userId, true);
         }
         ((Workers) userMetadata.workers).diskWrite.submit(new IdentityUpdate(userMetadata, 10));
         return;
      case 27:
         ((MessageSink) this.target).send((String) this.argument);
         return;
      case 4:
         Client addClient = (Client) this.target;
         EventListener eventListener = (EventListener) this.argument;
         ((HashSet) addClient.eventManager.listeners).add(eventListener);
         // The new listener gets one immediate onEvent call with null arguments right after being
         // added.
         eventListener.onEvent(null, null);
         return;
      case 17:
         RemoteStore reachabilityStore = (RemoteStore) this.target;
         OnlineState onlineState = (OnlineState) this.argument;
         OnlineStateTracker tracker = reachabilityStore.onlineStateTracker;
         // Streams restart unless Connectivity.matches finds the tracker already in the reported
         // state, or the network is disabled. The restart is the same sequence used for a
         // credential change.
         if ((!onlineState.equals(OnlineState.REACHABLE) || !Connectivity.matches(tracker.state, 2)) && ((!onlineState.equals(OnlineState.UNREACHABLE) || !Connectivity.matches(tracker.state, 3)) && reachabilityStore.canUseNetwork)) {
            Logging.log(1, "RemoteStore", "Restarting streams for network reachability change.");
            reachabilityStore.canUseNetwork = false;
            reachabilityStore.disableNetworkInternal();
            tracker.updateState(1);
            reachabilityStore.writeStream.resetBackoff();
            reachabilityStore.watchStream.resetBackoff();
            reachabilityStore.enableNetwork();
            return;
         }
         return;
      case 13:
         StreamCallback headersCallback = (StreamCallback) this.target;
         Headers headers = (Headers) this.argument;
         Stream stream = (Stream) headersCallback.stream;
         // All header work is skipped unless debug logging is enabled.
         if (Logging.isDebugEnabled()) {
            HashMap loggedHeaders = new HashMap();
            Set names;
            // Names go into a set, so a name repeated in the headers is looked up and logged once;
            // each name byte becomes one char.
            if (headers.size == 0) {
               names = Collections.EMPTY_SET;
            } else {
               HashSet nameSet = new HashSet(headers.size);
               for (int index = 0; index < headers.size; index++) {
                  nameSet.add(new String(headers.nameAt(index), 0));
               }
               names = Collections.unmodifiableSet(nameSet);
            }
            Iterator headerIterator = names.iterator();
            while (headerIterator.hasNext()) {
               String name = (String) headerIterator.next();
               // Names are lower-cased with the English locale before the LOGGED_NAMES check, so
               // the match does not depend on the device locale.
               if (ResponseHeaders.LOGGED_NAMES.contains(name.toLowerCase(Locale.ENGLISH))) {
                  Marshaller marshaller = Headers.STRING_MARSHALLER;
                  BitSet allowedChars = HpackTables.ALLOWED_CHARS;
                  loggedHeaders.put(name, (String) headers.get(new HeaderKey(name, marshaller)));
               }
            }
            // Nothing is logged when no header passes the filter.
            if (!loggedHeaders.isEmpty()) {
               Logging.log(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s", Integer.valueOf(System.identityHashCode(stream)), loggedHeaders);
            }
         }
         return;
      case 20:
         TimedExecutor timedExecutor = (TimedExecutor) this.target;
         Runnable timedTask = (Runnable) this.argument;
         timedExecutor.getClass();
         // The run time is recorded before the task starts, so it is set even if the task throws.
         timedExecutor.lastRunTime = new Date().getTime();
         timedTask.run();
         return;
      case 16:
         ((Context) ((LocalDocuments) this.target).source).unregisterReceiver((NetworkReceiver) this.argument);
         return;
      case 26:
         String profileName = (String) this.target;
         TaskCompletionSource deleteSource = (TaskCompletionSource) this.argument;
         VoidResult voidResult = VoidResult.INSTANCE;
         // An IllegalStateException from get or release still completes the source with the void
         // result, just like success. Any other Exception fails it.
         try {
            ProfileLoader.get(profileName).release();
            deleteSource.setResult(voidResult);
            return;
         } catch (IllegalStateException ignored) {
            deleteSource.setResult(voidResult);
            return;
         } catch (Exception e) {
            deleteSource.setException(e);
            return;
         }
      case 5:
         CompressCall compressCall = (CompressCall) this.target;
         Context context = (Context) this.argument;
         List arguments = (List) compressCall.call.arguments;
         byte[] bytes = (byte[]) arguments.get(0);
         int width = ((Integer) arguments.get(1)).intValue();
         int height = ((Integer) arguments.get(2)).intValue();
         int quality = ((Integer) arguments.get(3)).intValue();
         int rotation = ((Integer) arguments.get(4)).intValue();
         boolean autoRotate = ((Boolean) arguments.get(5)).booleanValue();
         int format = ((Integer) arguments.get(6)).intValue();
         boolean keepExif = ((Boolean) arguments.get(7)).booleanValue();
         int sampleSize = ((Integer) arguments.get(8)).intValue();
         // EXIF rotation is read only when auto-rotate is requested, and a failed read leaves it
         // at 0.
         if (autoRotate) {
            try {
               i = new ExifReader(new ByteArrayInputStream(bytes)).getRotation();
            } catch (Exception ignored) {
            }
         }
         // A quarter turn swaps the target dimensions.
         int targetWidth = width;
         int targetHeight = height;
         if (i == 90 || i == 270) {
            targetWidth = height;
            targetHeight = width;
         }
         ImageEncoder imageEncoder = (ImageEncoder) ImageFormats.handlers.get(format);
         // Without a handler for the format, the call gets an unsupported_format error reply and
         // no image.
         if (imageEncoder == null) {
            Logger.log("No support format.");
            ErrorReporter.report(compressCall, "unsupported_format", "No handler for format=" + format);
            return;
         }
         // Caller and EXIF rotations add up. For example, 90 requested plus 270 from EXIF passes
         // 360 to the encoder, and the 800x600 target becomes 600x800 because EXIF gave 270.
         int totalRotation = rotation + i;
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         try {
            imageEncoder.encode(context, bytes, outputStream, targetWidth, targetHeight, quality, totalRotation, keepExif, sampleSize);
            compressCall.reply(outputStream.toByteArray());
            return;
         } catch (Exception e) {
            // Stack traces print only when Config.debug is set. The error reply carries the
            // exception message, or a fixed fallback text when the message is null.
            if (Config.debug) {
               e.printStackTrace();
            }
            String message = e.getMessage();
            ErrorReporter.report(compressCall, "unknown", message == null ? "compress failed" : message);
            return;
         } finally {
            outputStream.close();
         }
      case 6:
         ResultListener resultListener = (ResultListener) this.target;
         Object result = this.argument;
         // A null listener makes this branch a no-op.
         if (resultListener == null) {
            return;
         }
         resultListener.onResult(result);
         return;
      case 18:
         TaskCompletionSource callSource = (TaskCompletionSource) this.argument;
         Callable callable = (Callable) this.target;
         // The callable's value completes the source. An exception first fails the source and is
         // then also handed to TaskRunner.handleError.
         try {
            callSource.setResult(callable.call());
            return;
         } catch (Exception e) {
            callSource.setException(e);
            TaskRunner.handleError(e);
            return;
         }
      case 14:
         StreamCallback closeCallback = (StreamCallback) this.target;
         Status status = (Status) this.argument;
         // OK closes log at level 1, others at level 2 with the status. Either way the stream must
         // already be started, and it is closed with StreamState.Error and that status.
         if (status.isOk()) {
            Stream closedStream = (Stream) closeCallback.stream;
            Logging.log(1, closedStream.getClass().getSimpleName(), "(%x) Stream closed.", Integer.valueOf(System.identityHashCode(closedStream)));
         } else {
            Stream failedStream = (Stream) closeCallback.stream;
            Logging.log(2, failedStream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(failedStream)), status);
         }
         ParcelWriter.checkState("Can't handle server close on non-started stream!", ((Stream) closeCallback.stream).isStarted());
         ((Stream) closeCallback.stream).close(StreamState.Error, status);
         return;
      case 28:
         ResultCallback resultCallback = (ResultCallback) this.target;
         ErrorSink errorSink = (ErrorSink) this.argument;
        try {
            ReportsController reportsController = CrashlyticsHolder.getInstance().core.controller;
            Task task;
            // compareAndSet lets only the first call on this controller get the real
            // unsent-reports task. Later calls log a warning and receive FALSE.
            if (!reportsController.checkForUnsentCalled.compareAndSet(false, true)) {
               Log.w("FirebaseCrashlytics", "checkForUnsentReports should only be called once per execution.", null);
               task = Tasks.forResult(Boolean.FALSE);
            } else {
               task = reportsController.unsentReportsAvailable.getTask();
            }
            // Tasks.await blocks this thread until the task finishes. Any failure here, including
            // one from await, goes to ErrorSink.fail along with the callback.
            Boolean hasUnsent = (Boolean) Tasks.await(task);
            resultCallback.invoke(new ResultHolder(hasUnsent));
        } catch (Exception e) {
            errorSink.getClass();
            ErrorSink.fail(resultCallback, e);
        }
            return;
     default:
        // Reached for any kind outside 0 to 28. Reports the core's current collection-enabled
        // value through the callback.
        ResultCallback enabledCallback = (ResultCallback) this.target;
        ErrorSink enabledErrorSink = (ErrorSink) this.argument;
            try {
               Boolean collectionEnabled = CrashlyticsHolder.getInstance().core.collectionEnabled;
               enabledCallback.invoke(new ResultHolder(collectionEnabled));
            } catch (Exception e) {
               enabledErrorSink.getClass();
               ErrorSink.fail(enabledCallback, e);
            }
               return;
      case 11:
         ((ReportsController) this.target).setState((String) this.argument, Boolean.FALSE);
         return;
      case 25:
         Cleaner cleaner = (Cleaner) this.target;
         TaskCompletionSource cleanSource = (TaskCompletionSource) this.argument;
         HashMap cache = Cleaner.CACHE;
         try {
            // The static cache is cleared only after cleanUp returns. A failing cleanup leaves the
            // cache as it was and fails the source instead.
            cleaner.cleanUp();
            Cleaner.CACHE.clear();
            cleanSource.setResult(null);
            return;
         } catch (Exception e) {
            cleanSource.setException(e);
            return;
         }
      case 23:
         ((Presenter) this.target).handle((Event) this.argument);
         return;
      case 9:
         ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
         Object listener = this.argument;
         // A null listener throws here, before the lock is taken.
         Checks.checkNotNull(listener);
         // All three removals happen under the owning task's lock, so the map, the queue and the
         // global metrics entry change together.
         synchronized (((com.google.firebase.storage.StorageTask) listenerRegistry.owner).lock) {
            ((HashMap) listenerRegistry.listenerMap).remove(listener);
            ((ConcurrentLinkedQueue) listenerRegistry.listenerQueue).remove(listener);
            Metrics.GLOBAL.remove(listener);
         }
         return;
      case 10:
         LifecycleHost lifecycleHost = (LifecycleHost) this.target;
         LifecycleObserver lifecycleObserver = (LifecycleObserver) this.argument;
         // The lambda captures both the observer and the host, so every later lifecycle event is
         // forwarded to LifecycleHost.handleEvent with its owner.
         lifecycleHost.registry.addObserver((LifecycleEventObserver) (owner, lifecycleEvent) -> LifecycleHost.handleEvent(lifecycleObserver, lifecycleHost, owner, lifecycleEvent));
         return;
      case 8:
         SyncEngineState localStore = (SyncEngineState) this.target;
         com.google.protobuf.ByteString streamToken = (com.google.protobuf.ByteString) this.argument;
         ((MutationQueue) localStore.mutationQueue).setLastStreamToken(streamToken);
         return;
      case 15:
         LocalDocuments callbackHost = (LocalDocuments) this.target;
         DefaultNetworkCallback networkCallback = (DefaultNetworkCallback) this.argument;
         ((ConnectivityManager) callbackHost.connectivityManager).unregisterNetworkCallback(networkCallback);
         return;
      case 24:
         ((ViewGroup) this.target).endViewTransition((android.view.View) this.argument);
         return;
      }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw never completes; it only lets the compiler
         // treat the branch as ending.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked under erasure, so no runtime check happens and the original
      // throwable is thrown as it is.
      throw (T) thrown;
   }
}
