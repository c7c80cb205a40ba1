package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/** The order card's photo of a private chat's invite (see ChatPhotoListener). */
public final class InviteChatPhotoListener extends ChatPhotoListener {
    public InviteChatPhotoListener(GetCoinPage page) {
        super(page);
    }
}
