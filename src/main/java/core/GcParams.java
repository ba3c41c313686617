package core;

// LRU garbage collection settings; a threshold of -1 disables collection.
public final class GcParams {
    public final long thresholdBytes;

    public GcParams(long thresholdBytes) {
        this.thresholdBytes = thresholdBytes;
    }
}
