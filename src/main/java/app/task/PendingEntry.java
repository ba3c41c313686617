/*
 * Pairs a document key with a pending flag that starts false.
 */
package app.task;

import model.DocumentKey;

public final class PendingEntry {
   public final DocumentKey key;
   public boolean pending = false;

   public PendingEntry(DocumentKey key) {
      this.key = key;
   }
}
