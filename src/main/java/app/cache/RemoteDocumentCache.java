/*
 * Keeps one MutableDocument per key in a TreeMap. addDocument stores copy() of the input, stamped
 * with the read time. Every read goes through get, which returns copy() of the stored value or
 * MutableDocument.emptyFor(key) for a missing key.
 */
package app.cache;

import model.Document;
import model.DocumentKey;
import model.MutableDocument;
import model.Version;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// Documents as last read from the server, by key. Reads hand out copies.
public class RemoteDocumentCache {
    public final TreeMap documents = new TreeMap();

    public MutableDocument get(DocumentKey key) {
        MutableDocument doc = (MutableDocument) documents.get(key);
        return doc == null ? MutableDocument.emptyFor(key) : doc.copy();
    }

    public Document getDocument(DocumentKey key) {
        return get(key);
    }

    public void addDocument(Document doc, Version readTime) {
        MutableDocument copy = ((MutableDocument) doc).copy();
        copy.readTime = readTime;
        // Keyed by the document's own key, replacing any earlier entry.
        documents.put(doc.key, copy);
    }

    public Map getDocuments(Set keys) {
        HashMap docs = new HashMap();
        for (Object key : keys) {
            // Missing keys still get an entry, holding the empty document.
            docs.put(key, get((DocumentKey) key));
        }
        return docs;
    }

    public void removeAll(List keys) {
        for (Object key : keys) {
            documents.remove(key);
        }
    }
}
