/*
 * Stage options with no settings of their own. DEFAULT is one shared instance.
 */
package app.pipeline;

public final class StageOptions {
    public static final StageOptions DEFAULT = new StageOptions();
}
