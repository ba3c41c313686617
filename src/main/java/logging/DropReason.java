/*
 * Reasons a log event is dropped; EventStore keys each by its ordinal.
 */
package logging;

public enum DropReason {
    INVALID_PAYLOD
}
