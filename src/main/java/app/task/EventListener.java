/*
 * A snapshot listener that takes each event as a value or an error.
 */
package app.task;

import firestore.SnapshotListener;

public interface EventListener extends SnapshotListener {
    void onEvent(Object value, Object error);
}
