/*
 * Configuration type with no members of its own, handed to SourceProvider.
 */
package app.providers;

public class SourceConfig {
}
