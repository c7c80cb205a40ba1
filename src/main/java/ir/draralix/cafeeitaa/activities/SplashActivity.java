package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.ApiCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.DispatchingClickListener;
import ir.tapsell.plus.BackendRequest;

/**
 * The launcher and the way back in after a sign-in, an account switch or a logout: loads the
 * start-up data from the backend, keeps its strings and settings, then opens FirstActivity when
 * no account is signed in, or MainActivity with the offer, the notices and the Eitaa profile.
 */
public class SplashActivity extends BaseActivity {

    private void loadStartData() {
        new BackendRequest(this, "getSplash").send(new ApiCallback() {
            @Override
            public void onSuccess(String payload) {
                onStartData(new Gson().fromJson(payload, Splash.class));
            }

            @Override
            public void onFail(String message) {
                // A token the backend no longer knows: sign in again, as the other screens offer.
                if ("login_required".equals(message)) {
                    PopUpDialog(getString(R.string.error), getString(R.string.login_required), null, getString(R.string.re_login), null, new DispatchingClickListener(SplashActivity.this, (byte) 19), null, false);
                    return;
                }
                // Any other failure offers a retry; only a text other than the connection error is shown
                // as it came.
                PopUpDialog(getString(R.string.error),
                        "server_connection".equals(message) ? getString(R.string.server_error) : message,
                        null, getString(R.string.retry), null, v -> loadStartData(), null, false);
            }
        }, appData.getAuthToken());
    }

    private void onStartData(Splash splash) {
        Application.appStrings = splash.getAppStrings();
        Application.sessionKey = splash.getRsaKey();
        appData.setSettings(new Gson().toJson(splash.getSetting()));

        Account account = AccountStore.getInstance().getCurrentUser();
        if (!appData.prefs.getBoolean("Login", false) || account == null) {
            startActivity(new Intent(this, FirstActivity.class));
            finish();
            return;
        }
        if (splash.getUser() != null) {
            account.setCoin(splash.getUser().getCoin());
            AccountStore.getInstance().setAccount(account);
        }
        Intent main = new Intent(this, MainActivity.class);
        if (splash.getOffers() != null) main.putExtra("offer", new Gson().toJson(splash.getOffers()));
        if (splash.getNotices() != null) main.putExtra("notices", new Gson().toJson(splash.getNotices()));
        // The Eitaa profile is optional for MainActivity: without it Home shows no photo.
        eitaApi.fetchSelfUser(this, result -> {
            if ("ok".equals(result.getStatus()) && result.getMessage() instanceof TLRPC.TL_userFull)
                main.putExtra("userInfo", (TLRPC.TL_userFull) result.getMessage());
            startActivity(main);
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadStartData();
    }
}
