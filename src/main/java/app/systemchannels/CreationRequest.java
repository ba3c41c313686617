/*
 * Parameters for creating one platform view. It holds the view id and the registered view type,
 * then the top, left, width and height as doubles. It also carries the layout direction, the
 * composition mode and the encoded creation parameters.
 */
package app.systemchannels;

import java.nio.ByteBuffer;

public final class CreationRequest {
    public final int viewId;
    public final String viewType;
    public final double top;
    public final double left;
    public final double width;
    public final double height;
    public final int direction;
    // 0 surface, 1 texture, 2 texture with hybrid fallback, 3 hybrid
    public final int mode;
    public final ByteBuffer params;

    public CreationRequest(int viewId, String viewType, double top, double left, double width, double height,
            int direction, int mode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.mode = mode;
        this.params = params;
    }
}
