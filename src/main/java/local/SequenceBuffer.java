package local;

import java.util.Comparator;

// Keeps the maxElements smallest sequence numbers; largest first, so the queue's head is the upper bound.
public final class SequenceBuffer {
    public static final Comparator<Long> COMPARATOR = Comparator.reverseOrder();
    public int maxElements;
    public Object queue;
}
