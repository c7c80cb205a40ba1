package ir.tapsell.plus;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/** The order card's photo of a public channel reached by its link (see zb0). */
public final class ac0 extends zb0 {
    public ac0(GetCoinPage page) {
        super(page);
    }
}
