/*
 * Holds the DatabaseRef given at construction; it adds no behaviour.
 */
package app.eval;

import app.model.DatabaseRef;

public final class Evaluator {
    public final DatabaseRef database;

    public Evaluator(DatabaseRef database) {
        this.database = database;
    }
}
