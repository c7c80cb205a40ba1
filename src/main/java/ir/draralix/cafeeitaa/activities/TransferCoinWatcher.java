/*
 * Recomputes the transfer amount on each keystroke in onTextChanged, reading the field itself
 * rather than the passed text. The gross amount goes to the activity's trCoin, and the label shows
 * the amount left after the transfer tax.
 */
package ir.draralix.cafeeitaa.activities;

import android.text.Editable;
import android.text.TextWatcher;

public final class TransferCoinWatcher implements TextWatcher {
    public final TransferActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TransferCoinWatcher(TransferActivity transferActivity) {
        this.activity = transferActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            int coin = Integer.parseInt(activity.coin_et.getText().toString().trim());
            // Net amount after the transfer tax percent, e.g. 1000 at 5% gives 1000 - 50 = 950.
            int netCoin = coin - activity.appData.getSettings().getTransferTaxPercent() * coin / 100;
            TransferActivity.setTrCoin(activity, coin);
            activity.coin_tv.setText("( " + netCoin + " )");
        } catch (Exception unused) {
            TransferActivity.setTrCoin(activity, 0);
            activity.coin_tv.setText("( 0 )");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
