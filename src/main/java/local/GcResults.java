package local;

// What one LRU collection did; the no-arg form is a pass that did not run.
public final class GcResults {
    public final boolean ran;
    public final int sequenceNumbersCollected;
    public final int targetsRemoved;
    public final int documentsRemoved;

    public GcResults() {
        this(false, 0, 0, 0);
    }

    public GcResults(boolean ran, int sequenceNumbersCollected, int targetsRemoved, int documentsRemoved) {
        this.ran = ran;
        this.sequenceNumbersCollected = sequenceNumbersCollected;
        this.targetsRemoved = targetsRemoved;
        this.documentsRemoved = documentsRemoved;
    }
}
