package encoders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.OutputStream;

import logging.Logger;

// Decodes, scales to fit within width x height (never up), rotates and writes in one format; EXIF is not carried over.
public final class BitmapEncoder implements ImageEncoder {
    public final Bitmap.CompressFormat format;

    public BitmapEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    @Override
    public void encode(Context context, byte[] bytes, OutputStream out, int width, int height, int quality, int rotation, boolean keepExif, int sampleSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (source == null) {
            throw new IllegalArgumentException("cannot decode image");
        }
        int w = source.getWidth();
        int h = source.getHeight();
        float scale = Math.min(1f, Math.min(width / (float) w, height / (float) h));
        Logger.log("src " + w + "x" + h + ", scale " + scale + ", rotate " + rotation);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
        if (!result.compress(format, quality, out)) {
            throw new IllegalStateException("cannot encode " + format);
        }
    }
}
