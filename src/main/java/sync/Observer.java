/*
 * Runs a task and returns one result object.
 */
package sync;

public interface Observer {
    Object execute2();
}
