/*
 * A final type with no members or state.
 */
package app.taskqueue;

public final class TaskQueue {
}
