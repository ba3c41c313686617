/*
 * Holds one field of an index definition: its path, a numeric value mode and a sort order. Each
 * getter returns its field unchanged.
 */
package app.index;

// valueMode: 1 ordered (by order), 2 array contains.
public final class IndexFieldProto {
    public final String fieldPath;
    public final int valueMode;
    public final IndexOrder order;

    public IndexFieldProto(String fieldPath, int valueMode, IndexOrder order) {
        this.fieldPath = fieldPath;
        this.valueMode = valueMode;
        this.order = order;
    }

    public String getFieldPath() {
        return fieldPath;
    }

    /**
     * Returns the raw mode number, so callers compare against 1 or 2 themselves.
     */
    public int getValueModeCase() {
        return valueMode;
    }

    public IndexOrder getOrder() {
        return order;
    }
}
