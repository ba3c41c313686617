package local;

import app.cache.QueryEngine;
import java.util.PriorityQueue;

// Offers a target's (kind 0) or an orphaned document's (kind 1, a Long) sequence number to the buffer.
public final class SequenceConsumer {
    private final SequenceBuffer buffer;
    private final int kind;

    public SequenceConsumer(SequenceBuffer buffer, int kind) {
        this.buffer = buffer;
        this.kind = kind;
    }

    public void accept(Object item) {
        long sequenceNumber = kind == 0 ? ((QueryEngine) item).sequenceNumber : (Long) item;
        PriorityQueue<Long> queue = (PriorityQueue<Long>) buffer.queue;
        if (queue.size() < buffer.maxElements) {
            queue.add(sequenceNumber);
        } else if (sequenceNumber < queue.peek()) {
            queue.poll();
            queue.add(sequenceNumber);
        }
    }
}
