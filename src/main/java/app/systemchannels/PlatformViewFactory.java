package app.systemchannels;

import android.content.Context;
import android.view.View;

import java.nio.ByteBuffer;

// Makes the views of one registered view type; params are the encoded creation params or null.
public interface PlatformViewFactory {
    View create(Context context, int viewId, ByteBuffer params);
}
