package batch;

// The server's acknowledgement of a batch: batch, commitVersion, results (MutationResults in mutation order), streamToken, docVersions (a DocumentSet).
public class BatchResult {
    public final Object batch;
    public final Object commitVersion;
    public final Object results;
    public final Object streamToken;
    public final Object docVersions;

    public BatchResult(Object batch, Object commitVersion, Object results, Object streamToken, Object docVersions) {
        this.batch = batch;
        this.commitVersion = commitVersion;
        this.results = results;
        this.streamToken = streamToken;
        this.docVersions = docVersions;
    }
}
