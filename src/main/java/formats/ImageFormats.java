package formats;

import android.graphics.Bitmap;

import java.util.HashMap;

import encoders.BitmapEncoder;

public final class ImageFormats {
    // Format id (the Dart enum's index: 0 jpeg, 1 png, 2 heic, 3 webp) -> encoder; heic has no platform writer.
    public static final HashMap handlers = new HashMap();

    static {
        handlers.put(0, new BitmapEncoder(Bitmap.CompressFormat.JPEG));
        handlers.put(1, new BitmapEncoder(Bitmap.CompressFormat.PNG));
        handlers.put(3, new BitmapEncoder(Bitmap.CompressFormat.WEBP));
    }
}
