package model;

import java.util.HashMap;
import java.util.Map;

// A document's state. type: 1 invalid, 2 found, 3 missing, 4 unknown; state: 1 synced, 2 committed mutations, 3 local mutations.
public class Document {
    public final DocumentKey key;
    public Version version = Version.NONE;
    public Version readTime = Version.NONE;
    public int type = 1;
    public int state = 1;
    public Map fields = new HashMap();

    public Document(DocumentKey key) {
        this.key = key;
    }

    public boolean shouldStore() {
        return type != 1;
    }
}
