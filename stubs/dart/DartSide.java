// Stand-in for the Flutter engine's Dart side: sends method calls to the platform channels and decodes the replies.
package dart;

import java.nio.ByteOrder;

import app.channel.MethodCall;
import app.channel.StandardCodec;
import app.engine.PlatformViewsController;

public final class DartSide {
    public static final class Reply {
        // "success", "error", "notImplemented", or "none" while no reply has come.
        public String kind = "none";
        public Object result;
        public String code;
        public String message;
        public Object details;

        @Override
        public String toString() {
            switch (kind) {
                case "success":
                    return "success " + result;
                case "error":
                    return "error " + code + ": " + message + (details == null ? "" : " (" + details + ")");
                default:
                    return kind;
            }
        }
    }

    public final PlatformViewsController engine;

    public DartSide(PlatformViewsController engine) {
        this.engine = engine;
    }

    /**
     * Unlike a Dart MethodChannel, which awaits its reply, this returns at once, so a handler that
     * answers after handleMessageFromDart returns leaves the kind as "none".
     */
    public Reply call(String channel, String method, Object arguments) {
        StandardCodec codec = StandardCodec.INSTANCE;
        Reply reply = new Reply();
        engine.handleMessageFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), envelope -> {
            if (envelope == null || envelope.remaining() == 0) {
                reply.kind = "notImplemented";
                return;
            }
            envelope.order(ByteOrder.LITTLE_ENDIAN);
            if (envelope.get() == 0) {
                reply.kind = "success";
                reply.result = codec.readValue(envelope);
            } else {
                reply.kind = "error";
                reply.code = (String) codec.readValue(envelope);
                reply.message = (String) codec.readValue(envelope);
                reply.details = codec.readValue(envelope);
            }
        });
        return reply;
    }
}
