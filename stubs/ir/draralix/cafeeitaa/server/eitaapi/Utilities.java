package ir.draralix.cafeeitaa.server.eitaapi;

import android.graphics.Bitmap;

// Stand-in for the Eitaa client's Utilities: the two helpers the app calls.
public class Utilities {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /** Only ImageLoader calls it, and nothing calls ImageLoader: the bitmap is left as it is. */
    public static void blurBitmap(Bitmap bitmap, int radius, int unpin, int width, int height, int stride) {
    }
}
