/*
 * Implements each BinaryMessenger call by passing the same arguments to the wrapped messenger and
 * returning its result unchanged. Channels built on it therefore behave as on the wrapped one, and
 * it keeps no state beyond that reference.
 */
package app.engine;

import java.nio.ByteBuffer;

import app.channel.BinaryMessageHandler;
import app.channel.BinaryMessenger;
import app.channel.BinaryReply;
import app.channel.TaskQueueOptions;
import app.taskqueue.TaskQueue;

// The messenger handed to the channels; forwards to the engine's messenger.
public final class EngineExecutor implements BinaryMessenger {
    /**
     * Set once in the constructor; it receives every call, so it must not be null.
     */
    public final BinaryMessenger messenger;

    public EngineExecutor(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        messenger.send(channel, message);
    }

    @Override
    public void sendMessage(String channel, ByteBuffer message, BinaryReply reply) {
        messenger.sendMessage(channel, message, reply);
    }

    @Override
    public void setHandler(String channel, BinaryMessageHandler handler) {
        messenger.setHandler(channel, handler);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        messenger.setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public TaskQueue createEventSink(TaskQueueOptions options) {
        return messenger.createEventSink(options);
    }
}
