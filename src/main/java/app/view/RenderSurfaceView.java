package app.view;

import android.content.Context;
import android.view.SurfaceView;

import app.mouse.PointerIconTarget;

// The surface the engine renders into; View already provides setPointerIcon.
public class RenderSurfaceView extends SurfaceView implements PointerIconTarget {
    public RenderSurfaceView(Context context) {
        super(context);
    }
}
