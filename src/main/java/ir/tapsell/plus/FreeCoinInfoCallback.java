/*
 * Turns the backend's answer about free-coin prizes into the two prize wheels of FreeCoinActivity.
 * A success stores the parsed info in the activity's static field, rebuilds the free and premium
 * item lists, and tracks the smallest and largest premium prize. A failure picks a dialog or a
 * toast by the error text. Both paths hide the progress indicator.
 */
package ir.tapsell.plus;

import android.graphics.Color;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.models.FreeCoinInfo;

import java.util.Random;

public final class FreeCoinInfoCallback implements ApiCallback {
    public final FreeCoinActivity activity;

    public FreeCoinInfoCallback(FreeCoinActivity freeCoinActivity) {
        this.activity = freeCoinActivity;
    }

    @Override
    public final void onFail(String error) {
        FreeCoinActivity freeCoinActivity = this.activity;
        freeCoinActivity.HideProgress();
        // "login_required" offers re-login or close; its last argument is false, unlike the retry
        // dialog below.
        if (error.equals("login_required")) {
            freeCoinActivity.PopUpDialog(freeCoinActivity.getString(com.app.cafeeita.R.string.error), freeCoinActivity.getString(com.app.cafeeita.R.string.login_required), null, freeCoinActivity.getString(com.app.cafeeita.R.string.re_login), freeCoinActivity.getString(com.app.cafeeita.R.string.close), new TypeListener(this, (byte) 0), new DialogButtonHandler((byte) 8), false);
        } else if (error.equals("server_connection")) {
            // A lost connection offers retry and close, each handled by a TypeListener on this
            // callback with its own kind.
            freeCoinActivity.PopUpDialog(freeCoinActivity.getString(com.app.cafeeita.R.string.error), freeCoinActivity.getString(com.app.cafeeita.R.string.server_error), null, freeCoinActivity.getString(com.app.cafeeita.R.string.retry), freeCoinActivity.getString(com.app.cafeeita.R.string.close), new TypeListener(this, (byte) 1), new TypeListener(this, (byte) 2), true);
        } else {
            // Any other text is shown as it came.
            freeCoinActivity.Toast(error);
        }
    }

    @Override
    public final void onSuccess(String payload) {
        // The parsed info replaces the activity's static copy before the lists are rebuilt from
        // it.
        FreeCoinActivity.freeCoinInfo = new com.google.gson.Gson().fromJson(payload, FreeCoinInfo.class);
        FreeCoinActivity freeCoinActivity = this.activity;
        // Clearing first keeps a repeated answer from adding its prizes twice.
        FreeCoinActivity.getFreeLucky(freeCoinActivity).clear();
        FreeCoinActivity.getPremiumLucky(freeCoinActivity).clear();
        for (int i = 0; i < FreeCoinActivity.freeCoinInfo.getFreeLucky().size(); i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = String.valueOf(FreeCoinActivity.freeCoinInfo.getFreeLucky().get(i).getCoin());
            luckyItem.icon = com.app.cafeeita.R.drawable.ic_coin_s;
            Random random = new Random();
            // Alpha 255 makes each item opaque, and each channel is drawn from 0 to 255.
            luckyItem.color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            FreeCoinActivity.getFreeLucky(freeCoinActivity).add(luckyItem);
        }
        for (int i2 = 0; i2 < FreeCoinActivity.freeCoinInfo.getPremiumLucky().size(); i2++) {
            // Min and max only move outward from what the activity already holds: prizes 50, 10
            // and 200 lower the minimum to 10 and raise the maximum to 200, when those beat the
            // held values.
            if (FreeCoinActivity.freeCoinInfo.getPremiumLucky().get(i2).getCoin() < FreeCoinActivity.getMinPremium(freeCoinActivity)) {
                FreeCoinActivity.setMinPremium(freeCoinActivity, FreeCoinActivity.freeCoinInfo.getPremiumLucky().get(i2).getCoin());
            }
            if (FreeCoinActivity.freeCoinInfo.getPremiumLucky().get(i2).getCoin() > FreeCoinActivity.getMaxPremium(freeCoinActivity)) {
                FreeCoinActivity.setMaxPremium(freeCoinActivity, FreeCoinActivity.freeCoinInfo.getPremiumLucky().get(i2).getCoin());
            }
            LuckyItem luckyItem2 = new LuckyItem();
            luckyItem2.text = String.valueOf(FreeCoinActivity.freeCoinInfo.getPremiumLucky().get(i2).getCoin());
            luckyItem2.icon = com.app.cafeeita.R.drawable.ic_coin_s;
            Random random2 = new Random();
            luckyItem2.color = Color.argb(255, random2.nextInt(256), random2.nextInt(256), random2.nextInt(256));
            FreeCoinActivity.getPremiumLucky(freeCoinActivity).add(luckyItem2);
        }
        // Progress hides only after both lists are filled.
        freeCoinActivity.HideProgress();
    }
}
