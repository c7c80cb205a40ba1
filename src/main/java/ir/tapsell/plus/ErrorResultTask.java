package ir.tapsell.plus;

import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

/** Gives the server's error text to a photo listener (posted by ImageResponseHandler). */
public final class ErrorResultTask implements Runnable {
    public final ImageResultListener listener;
    public final String error;
    public final byte kind;

    public ErrorResultTask(ImageResultListener listener, String error, byte kind) {
        this.listener = listener;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onFailImageReceived(error);
    }
}
