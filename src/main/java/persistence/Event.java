/*
 * A stored event: its row id, the query giving its context and source, and its payload.
 */
package persistence;

import transport.Query;
import transport.QueryResult;

public class Event {
    public final long id;
    public final Query query;
    public final QueryResult payload;

    public Event(long id, Query query, QueryResult payload) {
        this.id = id;
        this.query = query;
        this.payload = payload;
    }
}
