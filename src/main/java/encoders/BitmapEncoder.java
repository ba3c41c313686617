/*
 * Implements ImageEncoder with the platform bitmap codec. encode decodes the bytes, builds a
 * single bitmap through one scale-and-rotate matrix, and hands it to write, which throws when the
 * codec fails. Only JPEG output with keepExif takes the longer path: it encodes into a temp file
 * in the cache directory, copies tags from the input, and then streams the file to the caller.
 */
package encoders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import logging.Logger;

// Decodes, scales to fit within width x height (never up), rotates and writes in one format; with keepExif, a JPEG
// output gets the source's EXIF attributes, all but its size and, once rotated, its orientation.
public final class BitmapEncoder implements ImageEncoder {
    /**
     * These tags are skipped when copying EXIF, because scaling can change the output's pixel
     * size.
     */
    private static final List<String> SIZE_TAGS = List.of(ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH,
        ExifInterface.TAG_PIXEL_X_DIMENSION, ExifInterface.TAG_PIXEL_Y_DIMENSION);
    public final Bitmap.CompressFormat format;

    public BitmapEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    @Override
    public void encode(Context context, byte[] bytes, OutputStream out, int width, int height, int quality, int rotation, boolean keepExif, int sampleSize) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize shrinks the decode itself, so w and h below are already the sampled size;
        // the platform treats values below 1 as 1.
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (source == null) {
            throw new IllegalArgumentException("cannot decode image");
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // The scale fits both bounds and is capped at 1. A 4000x3000 source into 1000x1000 gives
        // min(0.25, 0.333) = 0.25, so the output is 1000x750; a 500x400 source keeps scale 1.
        float scale = Math.min(1f, Math.min(width / (float) w, height / (float) h));
        Logger.log("src " + w + "x" + h + ", scale " + scale + ", rotate " + rotation);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Rotation follows scaling in the same matrix. createBitmap sizes the result to the
        // transformed bounds, so a 90-degree turn swaps width and height.
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
        if (!keepExif || format != Bitmap.CompressFormat.JPEG) {
            write(result, quality, out);
            return;
        }
        // ExifInterface saves only to a file, so the output passes through one.
        File file = File.createTempFile("exif", ".jpg", context.getCacheDir());
        try {
            try (FileOutputStream fileOut = new FileOutputStream(file)) {
                write(result, quality, fileOut);
            }
            // Tags are read from the original input bytes, because the re-encoded file carries
            // none of them.
            ExifInterface from = new ExifInterface(new ByteArrayInputStream(bytes));
            ExifInterface to = new ExifInterface(file.getPath());
            // Reflection visits every public TAG_ constant, so the copy covers each tag the
            // running platform defines.
            for (Field field : ExifInterface.class.getFields()) {
                if (!field.getName().startsWith("TAG_")) {
                    continue;
                }
                String tag = (String) field.get(null);
                String value = from.getAttribute(tag);
                // Orientation is copied only when rotation is 0; after a turn the pixels already
                // face the new way, and the old tag would describe the unrotated image.
                if (value != null && !SIZE_TAGS.contains(tag) && (rotation == 0 || !tag.equals(ExifInterface.TAG_ORIENTATION))) {
                    to.setAttribute(tag, value);
                }
            }
            to.saveAttributes();
            // The caller's stream receives the bytes only after saveAttributes has rewritten the
            // file.
            out.write(Files.readAllBytes(file.toPath()));
        } finally {
            // The temp file is deleted whether the copy succeeds or throws.
            file.delete();
        }
    }

    private void write(Bitmap bitmap, int quality, OutputStream out) {
        // compress returns false instead of throwing when it cannot encode, so the false result is
        // turned into an exception here.
        if (!bitmap.compress(format, quality, out)) {
            throw new IllegalStateException("cannot encode " + format);
        }
    }
}
