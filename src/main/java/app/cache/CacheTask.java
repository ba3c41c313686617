/*
 * Marker type for Runnable tasks in the cache package; it adds no methods.
 */
package app.cache;

public interface CacheTask extends Runnable {
}
