/*
 * Reads EXIF metadata from a stream and turns its orientation tag into degrees of rotation.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifReader {
    public final ExifInterface exif;

    public ExifReader(InputStream in) throws IOException {
        this.exif = new ExifInterface(in);
    }

    // Clockwise degrees the image must turn to be upright.
    public int getRotation() {
        // A missing tag reads as ORIENTATION_NORMAL. Mirrored and transposed orientations also
        // fall to the default, so only the three pure rotations give a nonzero result.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
