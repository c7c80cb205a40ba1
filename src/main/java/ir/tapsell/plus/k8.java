package ir.tapsell.plus;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Splash;

/**
 * The app's stored data: the Login flag, the backend token and user id of the current account, and
 * the server settings that the start-up data brought.
 */
public class k8 {
    public final SharedPreferences a = PreferenceManager.getDefaultSharedPreferences(Application.appContext);

    public String getAuthToken() {
        return a.getString("Token", null);
    }

    public String d() {
        return a.getString("UserID", null);
    }

    public void e(boolean login) {
        a.edit().putBoolean("Login", login).apply();
    }

    public void f(String token) {
        a.edit().putString("Token", token).apply();
    }

    public void g(String userId) {
        a.edit().putString("UserID", userId).apply();
    }

    /**
     * The settings saved by setSettings; before the first start-up answer every value is its
     * default.
     */
    public Splash.Setting getSettings() {
        return new Gson().fromJson(a.getString("Settings", "{}"), Splash.Setting.class);
    }

    public void setSettings(String settingsJson) {
        a.edit().putString("Settings", settingsJson).apply();
    }
}
