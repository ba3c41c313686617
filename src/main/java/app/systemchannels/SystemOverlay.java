/*
 * Names the two groups of system overlays: top and bottom.
 */
package app.systemchannels;

public enum SystemOverlay {
    TOP_OVERLAYS,
    BOTTOM_OVERLAYS
}
