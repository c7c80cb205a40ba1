package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/**
 * A retry button of a failed request; kind 2 sends GetCoinPage.updateOrder again with its flag and
 * error.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final String first;
    public final String second;
    public final byte kind;

    public RetryClickListener(Object target, String first, String second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                GetCoinPage.updateOrder(((GetCoinPageCallback) target).page, first, second);
                return;
            default:
        }
    }
}
