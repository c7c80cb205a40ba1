/*
 * Request callback that turns a file-download response into a Bitmap and reports the outcome on
 * the main thread to an ImageResultListener. A TL_upload_file response without an error has its
 * bytes read and decoded. A decoded bitmap goes to BitmapResultTask. A wrong response type, a null
 * decode or any caught exception goes to ImageFailureNotifier. A server error passes its text to
 * ErrorResultTask. The variant byte only changes the code handed to those tasks: variant 0 passes
 * 1, and every other variant passes 0.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

public final class ImageResponseHandler implements RequestDelegate {

    public final byte variant;
    public final ImageResultListener listener;

    public ImageResponseHandler(ImageResultListener imageResultListener, byte variantCode) {
        this.variant = variantCode;
        this.listener = imageResultListener;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (variant) {
            case 0:
                if (error == null) {
                    if (response instanceof TLRPC.TL_upload_file) {
                        TLRPC.upload_File file = (TLRPC.TL_upload_file) response;
                        // Any exception while reading or decoding is caught, so it ends in the
                        // failure notice below instead of leaving the callback.
                        try {
                            // Reads as many bytes as the buffer's limit.
                            byte[] data = file.bytes.readData(file.bytes.limit(), true);
                            // A null bitmap falls through to the failure notice below.
                            Bitmap bitmap = Bitmaps.decodeByteArraySafe(data, 0, data.length);

                            if (bitmap != null) {
                                EitaApiHelper.runOnMainThread(new BitmapResultTask(listener, bitmap, (byte) 1));
                                return;
                            }
                        } catch (Exception ignored){}
                    }

                    // Reached when the response is not a file, decoding gave null, or an exception
                    // was caught.
                    EitaApiHelper.runOnMainThread(new ImageFailureNotifier(listener, (byte) 1));
                } else {
                    // Only the error's text reaches the listener.
                    EitaApiHelper.runOnMainThread(new ErrorResultTask(listener, error.text, (byte) 1));
                }
                return;
            default:
                // Same steps as variant 0. The only difference is the code given to each result
                // task.
                if (error == null) {
                    if (response instanceof TLRPC.TL_upload_file) {
                        TLRPC.upload_File file = (TLRPC.TL_upload_file) response;
                        try {
                            byte[] data = file.bytes.readData(file.bytes.limit(), true);
                            Bitmap bitmap = Bitmaps.decodeByteArraySafe(data, 0, data.length);

                            if (bitmap != null) {
                                EitaApiHelper.runOnMainThread(new BitmapResultTask(listener, bitmap, (byte) 0));
                                return;
                            }
                        } catch (Exception ignored){}
                    }

                    EitaApiHelper.runOnMainThread(new ImageFailureNotifier(listener, (byte) 0));
                } else {
                    EitaApiHelper.runOnMainThread(new ErrorResultTask(listener, error.text, (byte) 0));
                }
                return;
        }
    }
}
