/*
 * Runnable that reports a missing image to an ImageResultListener with a fixed message. Every type
 * value takes the same path, so the runnable can be posted anywhere without setup.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

public final class ImageFailureNotifier implements Runnable {
    public final ImageResultListener listener;
    public final byte type;

    public ImageFailureNotifier(ImageResultListener imageResultListener, byte type) {
        this.type = type;
        this.listener = imageResultListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
            default:
                this.listener.onFailImageReceived("Image not received");
                return;
        }
    }
}
