/*
 * One output format: encode reads the input bytes and the size, quality and rotation settings, and
 * writes the result to out.
 */
package encoders;

import android.content.Context;

import java.io.OutputStream;

public interface ImageEncoder {
    void encode(Context context, byte[] bytes, OutputStream out, int width, int height, int quality, int rotation, boolean keepExif, int sampleSize) throws Exception;
}
