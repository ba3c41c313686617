/*
 * Receives one raw channel message and answers it through the given reply.
 */
package app.channel;

import java.nio.ByteBuffer;

public interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
