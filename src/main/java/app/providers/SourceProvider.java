/*
 * Holds the source configuration it was constructed with.
 */
package app.providers;

public final class SourceProvider {
    public final SourceConfig config;

    public SourceProvider(SourceConfig config) {
        this.config = config;
    }
}
