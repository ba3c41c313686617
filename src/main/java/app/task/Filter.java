/*
 * A predicate that decides whether a document belongs to a result.
 */
package app.task;

import model.Document;

public interface Filter {
    boolean matches(Document doc);
}
