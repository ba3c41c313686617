/*
 * Source priorities; EventStore stores each one by ordinal, 0 to 2.
 */
package scheduling;

public enum Source {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
