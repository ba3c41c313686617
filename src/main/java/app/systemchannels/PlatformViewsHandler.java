/*
 * Platform-side operations behind the platform-views channel: creating surface, hybrid or texture
 * views, routing touches, focus, layout direction, offset, resize and disposal, each addressed by
 * view id.
 */
package app.systemchannels;

import app.callbacks.ResizeCallback;

// Each method may throw IllegalStateException; the channel then replies an error.
public interface PlatformViewsHandler {
    boolean isSurfaceEnabled();

    void createSurfaceView(CreationRequest request);

    void createHybridView(CreationRequest request);

    long createTextureView(CreationRequest request);

    void onTouch(TouchEvent event);

    void setDirection(int viewId, int direction);

    void clearFocus(int viewId);

    void synchronizeToNativeViewHierarchy(boolean yes);

    void dispose(int viewId);

    void offset(int viewId, double top, double left);

    /**
     * The outcome comes back through the callback, not a return value.
     */
    void resize(ResizeRequest request, ResizeCallback callback);
}
