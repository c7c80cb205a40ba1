package ir.draralix.cafeeitaa.server.eitaapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Stand-in for the Eitaa client's Bitmaps: decoding and scaling of downloaded photos.
public class Bitmaps {
    /** Stripped-JPEG header and footer: only ImageLoader reads them, and nothing calls ImageLoader. */
    public static byte[] header = new byte[0];
    public static byte[] footer = new byte[0];

    /** Null when the bytes are no image (or decoding runs out of memory). */
    public static Bitmap decodeByteArraySafe(byte[] data, int offset, int length) {
        try {
            return BitmapFactory.decodeByteArray(data, offset, length);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Scales down so that the longer side is at most maxSide; smaller bitmaps come back as they are. */
    public static Bitmap scaleBitmapIfNeeded(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= maxSide) {
            return bitmap;
        }
        float scale = maxSide / (float) side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
