/*
 * Rebuilds a decodable image from a stripped photo byte array and optionally blurs it.
 */
package ir.draralix.cafeeitaa.server.eitaapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ImageLoader {
    /**
     * One buffer per thread, reused while it is large enough and replaced when a longer input
     * arrives.
     */
    private static final ThreadLocal<byte[]> bytesLocal = new ThreadLocal<>();
    public static Bitmap getStrippedPhotoBitmap(byte[] photoBytes, String filter) {
        // Drops the input's first three bytes and adds the header and footer lengths.
        int len = photoBytes.length - 3 + Bitmaps.header.length + Bitmaps.footer.length;
        byte[] bytes = bytesLocal.get();
        byte[] data = bytes != null && bytes.length >= len ? bytes : null;
        if (data == null) {
            bytesLocal.set(data = new byte[len]);
        }
        System.arraycopy(Bitmaps.header, 0, data, 0, Bitmaps.header.length);
        System.arraycopy(photoBytes, 3, data, Bitmaps.header.length, photoBytes.length - 3);
        System.arraycopy(Bitmaps.footer, 0, data, Bitmaps.header.length + photoBytes.length - 3, Bitmaps.footer.length);
        // Input bytes 1 and 2 overwrite fixed positions inside the copied header.
        data[164] = photoBytes[1];
        data[166] = photoBytes[2];
        // Decoding uses len, not data.length, so leftover bytes in a larger reused buffer are
        // ignored.
        Bitmap image = Bitmaps.decodeByteArraySafe(data, 0, len);
        if (image != null && !TextUtils.isEmpty(filter) && filter.contains("b")) {
            Utilities.blurBitmap(image, 3, 1, image.getWidth(), image.getHeight(), image.getRowBytes());
        }
        return image;
    }

}
