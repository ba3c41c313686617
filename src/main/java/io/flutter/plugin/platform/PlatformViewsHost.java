/*
 * Hosts platform views in one FrameLayout, keyed by view id. Every create request goes through
 * make, which builds the view with the factory registered for its type and records the view and
 * its request. Later calls find the view through view(), which throws for unknown ids, and convert
 * logical sizes and offsets to pixels by the display density. Touch events arrive as nested lists
 * and are rebuilt into a MotionEvent for the target view.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

import app.callbacks.ResizeCallback;
import app.platform.PlatformHandler;
import app.systemchannels.CreationRequest;
import app.systemchannels.PlatformViewFactory;
import app.systemchannels.PlatformViewsHandler;
import app.systemchannels.ResizeRequest;
import app.systemchannels.TouchEvent;

// The platform views controller: views and their creation requests by id, all hosted in one layout.
public final class PlatformViewsHost implements PlatformViewsHandler {
    public final Context context;
    public final HashMap factories = new HashMap();
    public final SparseArray views = new SparseArray();
    public final SparseArray creationRequests = new SparseArray();
    public final FrameLayout hostLayout;
    /**
     * isSurfaceEnabled reports this flag; nothing in this class sets it.
     */
    public boolean surfaceEnabled;
    public boolean synchronize;
    /**
     * Counter behind the ids that createTextureView returns; it starts at 0.
     */
    public long lastTextureId;

    public PlatformViewsHost(Context context) {
        this.context = context;
        this.hostLayout = new FrameLayout(context);
    }

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        // Registering the same view type again replaces the earlier factory.
        factories.put(viewType, factory);
    }

    private View make(CreationRequest request) {
        // A second create for a live id throws before the factory runs, so views and
        // creationRequests hold at most one entry per id.
        if (views.get(request.viewId) != null) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
        PlatformViewFactory factory = (PlatformViewFactory) factories.get(request.viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }
        // The view is built before any map or layout changes, so a factory failure leaves this
        // host's state as it was.
        View view = factory.create(context, request.viewId, request.params);
        view.setLayoutDirection(request.direction);
        views.put(request.viewId, view);
        creationRequests.put(request.viewId, request);
        hostLayout.addView(view);
        return view;
    }

    private View view(int viewId) {
        View view = (View) views.get(viewId);
        if (view == null) {
            throw new IllegalStateException("No platform view with id: " + viewId);
        }
        return view;
    }

    private int px(double logical) {
        // Example: 100 logical units at density 2.75 give Math.round(275.0) = 275, and the long
        // from round is cast to int.
        return (int) Math.round(logical * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isSurfaceEnabled() {
        return surfaceEnabled;
    }

    @Override
    public void createSurfaceView(CreationRequest request) {
        make(request);
    }

    @Override
    public void createHybridView(CreationRequest request) {
        make(request);
    }

    @Override
    public long createTextureView(CreationRequest request) {
        View view = make(request);
        // Texture views get an explicit pixel size and position; surface and hybrid views keep the
        // layout defaults.
        view.setLayoutParams(new FrameLayout.LayoutParams(px(request.width), px(request.height)));
        offset(request.viewId, request.top, request.left);
        // Pre-increment makes the ids run 1, 2, 3 across all texture views of this host.
        return ++lastTextureId;
    }

    @Override
    public void onTouch(TouchEvent event) {
        View view = view(event.viewId);
        int n = event.pointerCount;
        float density = context.getResources().getDisplayMetrics().density;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            // Each pointer's properties arrive as a list of [id, toolType], and its coords as a
            // list of nine numbers in the order assigned below.
            List p = (List) ((List) event.pointerProperties).get(i);
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (Integer) p.get(0);
            properties[i].toolType = (Integer) p.get(1);
            List c = (List) ((List) event.pointerCoords).get(i);
            float[] v = new float[9];
            for (int k = 0; k < 9; k++) {
                // The first three values (orientation, pressure, size) have no unit and pass
                // through unchanged. The other six are lengths and are scaled by density, so x =
                // 10 at density 3 becomes 30.
                v[k] = (k < 3 ? 1 : density) * ((Number) c.get(k)).floatValue();
            }
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].orientation = v[0];
            coords[i].pressure = v[1];
            coords[i].size = v[2];
            coords[i].toolMajor = v[3];
            coords[i].toolMinor = v[4];
            coords[i].touchMajor = v[5];
            coords[i].touchMinor = v[6];
            coords[i].x = v[7];
            coords[i].y = v[8];
        }
        MotionEvent motionEvent = MotionEvent.obtain(event.downTime.longValue(), event.eventTime.longValue(),
                event.action, n, properties, coords, event.metaState, event.buttonState, event.xPrecision,
                event.yPrecision, event.deviceId, event.edgeFlags, event.source, event.flags);
        // The event is recycled only after dispatch returns, once the view is done with it.
        view.dispatchTouchEvent(motionEvent);
        motionEvent.recycle();
    }

    @Override
    public void setDirection(int viewId, int direction) {
        view(viewId).setLayoutDirection(direction);
    }

    @Override
    public void clearFocus(int viewId) {
        view(viewId).clearFocus();
    }

    @Override
    public void synchronizeToNativeViewHierarchy(boolean yes) {
        // Only records the flag; no other method here reads it.
        synchronize = yes;
    }

    @Override
    public void dispose(int viewId) {
        // Disposal is handed to a PlatformHandler built over this host; this method does not touch
        // views, creationRequests or hostLayout itself.
        new PlatformHandler(this, 0).disposePlatformView(viewId);
    }

    @Override
    public void offset(int viewId, double top, double left) {
        View view = view(viewId);
        // left becomes X and top becomes Y, both converted from logical units to pixels.
        view.setX(px(left));
        view.setY(px(top));
    }

    @Override
    public void resize(ResizeRequest request, ResizeCallback callback) {
        // The view is resized in pixels, but the callback receives the requested logical width and
        // height, not the rounded pixel values.
        view(request.viewId).setLayoutParams(new FrameLayout.LayoutParams(px(request.width), px(request.height)));
        callback.reply(request.width, request.height);
    }
}
