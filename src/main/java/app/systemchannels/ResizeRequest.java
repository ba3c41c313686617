/*
 * Immutable resize arguments: the target view id and the requested width and height, as doubles.
 */
package app.systemchannels;

public final class ResizeRequest {
    public final int viewId;
    public final double width;
    public final double height;

    public ResizeRequest(int viewId, double width, double height) {
        this.viewId = viewId;
        this.width = width;
        this.height = height;
    }
}
