package app.engine;

import java.nio.ByteBuffer;
import java.util.HashMap;

import app.channel.BinaryMessageHandler;
import app.channel.BinaryReply;
import app.channel.TaskQueueOptions;
import app.taskqueue.TaskQueue;

// The registry of channel handlers and the link to the Dart side.
public final class PlatformViewsController {
    public final HashMap<String, BinaryMessageHandler> handlers = new HashMap<>();
    // Receives the messages the platform sends to Dart; null while no Dart side is attached.
    public BinaryMessageHandler dartSide;

    public void sendMessage(String channel, ByteBuffer message, BinaryReply reply) {
        if (dartSide != null) {
            dartSide.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public TaskQueue createEventSink(TaskQueueOptions options) {
        return new TaskQueue();
    }

    // A message from Dart: a channel without a handler gets an empty reply.
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
