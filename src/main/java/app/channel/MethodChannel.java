/*
 * setMethodCallHandler registers a message handler under the channel's name. Each message is
 * decoded by StandardCodec and passed to the MethodCallHandler with a ChannelResult. That result
 * writes a success or error envelope, or null for notImplemented, back through the messenger's
 * reply.
 */
package app.channel;

import android.util.Log;

import java.nio.ByteBuffer;

import app.systemchannels.ChannelResult;

// A named channel of method calls: decodes each call, hands it to the handler and replies once.
public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final StandardCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name, StandardCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // A null handler unregisters the channel; no task queue is passed.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            // Decoding runs outside the try, so a corrupted message throws to the messenger rather
            // than becoming an error reply.
            MethodCall call = codec.decodeMethodCall(message);
            ChannelResult result = new ChannelResult() {
                @Override
                public void success(Object value) {
                    reply.reply(codec.encodeSuccessEnvelope(value));
                }

                @Override
                public void error(String code, String errorMessage, Object details) {
                    reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                // A RuntimeException from the handler becomes an error with code "error" and the
                // stack trace as details.
                result.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        }, null);
    }
}
