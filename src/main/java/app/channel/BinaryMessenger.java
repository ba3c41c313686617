/*
 * Raw transport over named channels. It sends messages with or without a reply callback, registers
 * per-channel handlers, optionally on a task queue, and creates task queues.
 */
package app.channel;

import java.nio.ByteBuffer;

import app.taskqueue.TaskQueue;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void sendMessage(String channel, ByteBuffer message, BinaryReply reply);

    void setHandler(String channel, BinaryMessageHandler handler);

    void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue);

    TaskQueue createEventSink(TaskQueueOptions options);
}
