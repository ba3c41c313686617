package mutation;

import model.Version;

import java.util.List;

// The server's result of one write: the document's new version and its transform results.
public class MutationResult {
    public final Version version;
    public final List fieldResults;

    public MutationResult(Version version, List fieldResults) {
        this.version = version;
        this.fieldResults = fieldResults;
    }
}
