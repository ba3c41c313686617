/*
 * Sort direction of an ordered index field.
 */
package app.index;

public enum IndexOrder {
    ASCENDING,
    DESCENDING
}
