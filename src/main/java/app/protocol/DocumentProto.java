/*
 * A stored document: its name, the time of its last update and its field map. Each getter returns
 * the stored reference it was given.
 */
package app.protocol;

import common.Timestamp;
import java.util.Map;

public final class DocumentProto {
    public final String name;
    public final Timestamp updateTime;
    public final Map fields;

    public DocumentProto(String name, Timestamp updateTime, Map fields) {
        this.name = name;
        this.updateTime = updateTime;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public Map getFields() {
        return fields;
    }
}
