/*
 * Empty options object passed to createEventSink.
 */
package app.channel;

public final class TaskQueueOptions {
}
