/*
 * Builds local-store results on demand as a Callable, with action choosing the read. Action 0
 * returns the local view of one document, and any other value runs a query and returns the
 * resulting view snapshot.
 */
package app.task;

import collection.ImmutableSortedMap;
import collection.ImmutableSortedSet;
import common.Timestamp;
import app.cache.RemoteDocumentCache;
import local.LocalDocuments;
import local.OverlayCache;
import model.DocumentKey;
import model.MutableDocument;
import mutation.FieldMask;
import mutation.Overlay;
import mutation.PatchMutation;
import results.QueryResult;

import java.util.Date;
import java.util.concurrent.Callable;

public final class CallableAction implements Callable {
   public final int action;

   public final Object argument;

   public final Client client;

   public CallableAction(Client client, Object obj, int i) {
      this.action = i;
      this.client = client;
      this.argument = obj;
   }

   @Override // java.util.concurrent.Callable
   public final Object call() {
      switch (this.action) {
         case 0:
            DocumentKey key = (DocumentKey) this.argument;
            LocalDocuments localDocuments = (LocalDocuments) this.client.localStore.documentsView;
            Overlay overlay = ((OverlayCache) localDocuments.overlaySource).getOverlay(key);
            // A missing overlay or a patch overlay starts from the cached remote document. Any
            // other overlay starts from an empty document for the key, so cached fields do not
            // leak into the result.
            MutableDocument document = (overlay == null || (overlay.mutation instanceof PatchMutation)) ? ((RemoteDocumentCache) localDocuments.source).get(key) : MutableDocument.emptyFor(key);
            if (overlay != null) {
               // The overlay's mutation is applied with an empty field mask, using the current
               // time as its local write time.
               overlay.mutation.applyToLocalView(document, FieldMask.EMPTY, new Timestamp(new Date()));
            }
            return document;
         default:
            Query query = (Query) this.argument;
            QueryResult result = this.client.localStore.executeQuery(query, true);
            QueryView view = new QueryView(query, (ImmutableSortedSet) result.remoteKeys);
            return (ViewSnapshot) view.applyChanges(view.computeDocChanges((ImmutableSortedMap) result.documents, null), null, false).snapshot;
      }
   }
}
