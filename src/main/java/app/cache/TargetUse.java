/*
 * Why a target is kept locally; LISTEN is the only value.
 */
package app.cache;

public enum TargetUse {
    LISTEN
}
