package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/** The order card's photo of a private chat's invite (see zb0). */
public final class bc0 extends zb0 {
    public bc0(GetCoinPage page) {
        super(page);
    }
}
