/*
 * Gives LRU collection code access to the SQLite persistence, whose database DocumentRemover
 * writes to.
 */
package local;

public final class LruDelegate {
    public final SqlitePersistence persistence;

    public LruDelegate(SqlitePersistence persistence) {
        this.persistence = persistence;
    }
}
