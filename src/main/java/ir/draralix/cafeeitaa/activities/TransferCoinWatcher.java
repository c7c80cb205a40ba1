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
        TransferActivity transferActivity = this.activity;
        try {
            int parseInt = Integer.parseInt(transferActivity.coin_et.getText().toString().trim());
            // Net amount after the transfer tax percent, e.g. 1000 at 5% gives 1000 - 50 = 950.
            int netCoin = parseInt - transferActivity.appData.getSettings().getTransferTaxPercent() * parseInt / 100;
            TransferActivity.setTrCoin(transferActivity, parseInt);
            transferActivity.coin_tv.setText("( " + netCoin + " )");
        } catch (Exception unused) {
            TransferActivity.setTrCoin(transferActivity, 0);
            transferActivity.coin_tv.setText("( 0 )");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
