package ir.draralix.cafeeitaa.server.eitaapi;

import android.graphics.Bitmap;

// Stand-in for the Eitaa client's ImageResultListener: gets a downloaded photo, or why it failed.
public interface ImageResultListener {
    void onSuccessImageReceived(Bitmap bitmap);

    void onFailImageReceived(String error);
}
