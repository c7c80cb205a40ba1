package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.components.luckywheel.LuckyWheelView;

/**
 * Merged click listener; the kind picks the action. 4: the lucky wheel's spin button. 12: the main screen's exit is confirmed.
 * 5, 6, 9, 19, 23: "sign in again" after the server asked for a login: the current account is
 * signed out and the app starts over at the splash screen.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object owner;
    public final byte kind;

    public DispatchingClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 4:
                FreeCoinActivity.dispatchSpinClick((LuckyWheelView) owner, v);
                return;
            case 12:
                MainActivity.handleExitConfirmed((MainActivity) owner, v);
                return;
            case 5:
            case 6:
            case 9:
            case 19:
            case 23:
                logout(activityOf(v));
                return;
            default:
        }
    }

    /** The screen a clicked view belongs to (a dialog's views hold it wrapped). */
    private static Activity activityOf(View v) {
        Context context = v.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    private static void logout(Activity activity) {
        AppData appData = new AppData();
        AccountStore.getInstance().removeAccount(appData.getUserId());
        appData.setLogin(false);
        appData.setToken(null);
        appData.setUserId(null);
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
