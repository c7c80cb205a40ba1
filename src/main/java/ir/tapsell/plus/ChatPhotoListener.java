package ir.tapsell.plus;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

/** Shows the order's chat photo on the order card (after fetchFullChannel; LinkChatPhotoListener and InviteChatPhotoListener after a link or an invite); without one, the empty avatar. */
public class ChatPhotoListener implements ImageResultListener {
    public final GetCoinPage page;

    public ChatPhotoListener(GetCoinPage page) {
        this.page = page;
    }

    @Override
    public void onSuccessImageReceived(Bitmap bitmap) {
        if (page.getActivity() == null) return;
        page.getActivity().runOnUiThread(() -> {
            if (!page.isAdded()) return;
            Glide.with(Application.appContext).load(bitmap).into(GetCoinPage.getBackgroundIv(page));
            Glide.with(Application.appContext).load(bitmap).into(GetCoinPage.getImageIv(page));
        });
    }

    @Override
    public void onFailImageReceived(String error) {
        GetCoinPage.showEmptyUserImage(page);
    }
}
