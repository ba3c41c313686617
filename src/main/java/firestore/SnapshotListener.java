package firestore;

// A listener the client keeps in its event manager.
public interface SnapshotListener {
}
