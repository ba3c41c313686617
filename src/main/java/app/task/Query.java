package app.task;

import model.Document;

// All existing documents directly in one collection, e.g. "rooms".
public class Query implements Filter {
    public final String path;

    public Query(String path) {
        this.path = path;
    }

    @Override
    public boolean matches(Document doc) {
        String key = doc.key.path;
        return doc.type == 2 && key.lastIndexOf('/') == path.length() && key.startsWith(path);
    }
}
