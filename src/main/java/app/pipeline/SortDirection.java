/*
 * Direction of one ordering in a pipeline sort stage.
 */
package app.pipeline;

public enum SortDirection {
    ASCENDING,
    DESCENDING
}
