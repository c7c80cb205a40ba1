package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/** The order card's photo of a public channel reached by its link (see ChatPhotoListener). */
public final class LinkChatPhotoListener extends ChatPhotoListener {
    public LinkChatPhotoListener(GetCoinPage page) {
        super(page);
    }
}
