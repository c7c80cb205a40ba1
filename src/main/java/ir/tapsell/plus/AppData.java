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
public class AppData {
    public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Application.appContext);

    public String getAuthToken() {
        return prefs.getString("Token", null);
    }

    public String getUserId() {
        return prefs.getString("UserID", null);
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean("Login", login).apply();
    }

    public void setToken(String token) {
        prefs.edit().putString("Token", token).apply();
    }

    public void setUserId(String userId) {
        prefs.edit().putString("UserID", userId).apply();
    }

    /**
     * The settings saved by setSettings; before the first start-up answer every value is its
     * default.
     */
    public Splash.Setting getSettings() {
        return new Gson().fromJson(prefs.getString("Settings", "{}"), Splash.Setting.class);
    }

    public void setSettings(String settingsJson) {
        prefs.edit().putString("Settings", settingsJson).apply();
    }
}
