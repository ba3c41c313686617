/*
 * A tagged value whose type number decides how value is read and how it is written to a Parcel.
 * writeTo and readFrom use the same layout, and both recurse into map entries. Typed getters only
 * cast value, so each must match the type.
 */
package app.protocol;

import android.os.Parcel;
import java.util.LinkedHashMap;
import java.util.Map;

// A typed value: INTEGER (Long), STRING, REFERENCE and FIELD (String), MAP (String -> ValueProto).
public final class ValueProto {
    public static final int INTEGER = 3, STRING = 6, REFERENCE = 8, MAP = 11, FIELD = 12;
    public final int type;
    public final Object value;

    public ValueProto(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getValueTypeCase() {
        return type;
    }

    public String getStringValue() {
        return (String) value;
    }

    public String getReferenceValue() {
        return (String) value;
    }

    public long getIntegerValue() {
        return (Long) value;
    }

    public ValueProto getMapValue() {
        return this;
    }

    public Map getFields() {
        return (Map) value;
    }

    /**
     * Writes the type first, then the payload: a long for INTEGER, an entry count followed by key
     * and nested value pairs for MAP, and a string for every other type. For example, MAP {"a":
     * INTEGER 5} writes 11, 1, "a", 3, 5.
     */
    public void writeTo(Parcel out) {
        out.writeInt(type);
        if (type == INTEGER) {
            out.writeLong((Long) value);
        } else if (type == MAP) {
            out.writeInt(getFields().size());
            for (Map.Entry entry : (Iterable<Map.Entry>) getFields().entrySet()) {
                out.writeString((String) entry.getKey());
                ((ValueProto) entry.getValue()).writeTo(out);
            }
        } else {
            out.writeString((String) value);
        }
    }

    /**
     * Reads the type, then picks the payload read that matches writeTo. Any type other than
     * INTEGER and MAP is read as a string.
     */
    public static ValueProto readFrom(Parcel in) {
        int type = in.readInt();
        if (type == INTEGER) {
            return new ValueProto(type, in.readLong());
        }
        if (type != MAP) {
            return new ValueProto(type, in.readString());
        }
        // Uses a LinkedHashMap so entries keep the order in which they were written.
        LinkedHashMap fields = new LinkedHashMap();
        for (int n = in.readInt(); n > 0; n--) {
            fields.put(in.readString(), readFrom(in));
        }
        return new ValueProto(type, fields);
    }
}
