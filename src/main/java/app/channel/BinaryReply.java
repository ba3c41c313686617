/*
 * Callback that takes the encoded answer to one message; null is passed for an empty reply.
 */
package app.channel;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
