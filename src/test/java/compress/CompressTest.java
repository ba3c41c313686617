/*
 * Tests image compression end to end: compress wraps its arguments in a compressWithList
 * MethodCall and runs a CompressCall through TaskDispatcher. It returns either the success bytes
 * or the error code, which the tests then read back as a JPEG size or as EXIF tags. JUnit makes a
 * fresh instance for each test, so keepExif and replies start as false and 0 every time.
 */
package compress;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import app.channel.MethodCall;
import app.channel.MethodResult;
import app.task.TaskDispatcher;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {
    /**
     * Counts every success or error callback, so a test can check that each call answered exactly
     * once.
     */
    int replies;
    /**
     * Sent as the eighth call argument, so set it before calling compress.
     */
    boolean keepExif;

    /**
     * The reply is read straight after run(), so this relies on the call answering before run()
     * returns; if neither callback fired, the result would be null.
     */
    Object compress(byte[] bytes, int width, int height, int quality, boolean autoRotate, int format) {
        Object[] reply = new Object[1];
        MethodCall call = new MethodCall("compressWithList", Arrays.asList(bytes, width, height, quality, 0, autoRotate, format, keepExif, 1));
        new TaskDispatcher(5, new CompressCall(call, new MethodResult() {
            public void success(Object result) {
                reply[0] = result;
                replies++;
            }

            public void error(String code, String message, Object details) {
                reply[0] = code;
                replies++;
            }
        }), RuntimeEnvironment.getApplication()).run();
        return reply[0];
    }

    static byte[] image(int width, int height, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        return out.toByteArray();
    }

    static String jpegSize(Object reply) {
        byte[] out = (byte[]) reply;
        // The first two bytes must be the JPEG start marker 0xFFD8 before the size is decoded.
        assertEquals(0xFFD8, (out[0] & 0xFF) << 8 | out[1] & 0xFF);
        Bitmap bitmap = BitmapFactory.decodeByteArray(out, 0, out.length);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void compressesPngToScaledJpeg() {
        assertEquals("20x10", jpegSize(compress(image(40, 20, Bitmap.CompressFormat.PNG), 20, 10, 90, false, 0)));
    }

    // A 40x20 JPEG from a camera, turned a quarter.
    static byte[] cameraJpeg() throws Exception {
        // ExifInterface.saveAttributes writes back to the file it was opened on, so the JPEG goes
        // through a temp file.
        File file = File.createTempFile("exif", ".jpg");
        Files.write(file.toPath(), image(40, 20, Bitmap.CompressFormat.JPEG));
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.setAttribute(ExifInterface.TAG_MAKE, "Maker");
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    static ExifInterface exif(Object reply) throws Exception {
        return new ExifInterface(new ByteArrayInputStream((byte[]) reply));
    }

    @Test
    public void keepExifCarriesTheMakeButNotATurnedOrientation() throws Exception {
        keepExif = true;
        // With autoRotate the pixels themselves are turned, so the kept EXIF must not carry
        // orientation 6 or viewers would turn the image again; the missing tag reads as the
        // default 0.
        ExifInterface turned = exif(compress(cameraJpeg(), 10, 20, 90, true, 0));
        assertEquals("Maker", turned.getAttribute(ExifInterface.TAG_MAKE));
        assertEquals(0, turned.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        assertEquals("6", exif(compress(cameraJpeg(), 10, 20, 90, false, 0)).getAttribute(ExifInterface.TAG_ORIENTATION));
        keepExif = false;
        ExifInterface dropped = exif(compress(cameraJpeg(), 10, 20, 90, true, 0));
        assertNull(dropped.getAttribute(ExifInterface.TAG_MAKE));
        assertEquals(0, dropped.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void exifQuarterTurnSwapsTargetAndRotates() throws Exception {
        byte[] bytes = cameraJpeg();
        // Turned upright, the 40x20 camera image is 20x40, and the result fits the 10x20 target
        // exactly.
        assertEquals("10x20", jpegSize(compress(bytes, 10, 20, 90, true, 0)));
        // Without autoRotate: 40x20 fit into 10x20, unturned.
        assertEquals("10x5", jpegSize(compress(bytes, 10, 20, 90, false, 0)));
    }

    @Test
    public void unknownFormatAndEncoderFailureReplyErrors() {
        byte[] png = image(4, 4, Bitmap.CompressFormat.PNG);
        assertEquals("unsupported_format", compress(png, 4, 4, 90, false, 2));
        // Bitmap.compress refuses a quality above 100.
        assertEquals("unknown", compress(png, 4, 4, 101, false, 0));
        // One reply per call, error or not: the two calls above give two.
        assertEquals(2, replies);
    }
}
