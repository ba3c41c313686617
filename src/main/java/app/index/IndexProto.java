/*
 * Wraps the list of fields that make up one index definition.
 */
package app.index;

import java.util.List;

public final class IndexProto {
    public final List fields;

    public IndexProto(List fields) {
        this.fields = fields;
    }

    public List getFieldsList() {
        return fields;
    }
}
