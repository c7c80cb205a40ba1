/*
 * Reads the cached SDK configuration from preferences, and checks whether a class can be loaded.
 */
package ir.tapsell.plus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.sdk.utils.GsonHelper;

public abstract class SdkConfigHelper {
    public static SdkConfigurationModel getSdkConfiguration() {
        PreferencesManager preferences = PreferencesManager.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        // A missing expiry defaults to now and so counts as expired: a stored 1000 with now at
        // 1000 returns null, while now at 999 goes on.
        if (preferences.getPrefs().getLong("config-expire", currentTimeMillis) <= currentTimeMillis) {
            return null;
        }
        PreferencesManager cachedPrefs = PreferencesManager.getInstance();
        Gson customGson = GsonHelper.getCustomGson();

        String configJson = cachedPrefs.getString("tapsell-plus-configuration-key");
        // Throws NullPointerException if the helper returned no Gson.
        customGson.getClass();

        SdkConfigurationModel obj = (SdkConfigurationModel) customGson.fromJson(configJson, TypeToken.get(SdkConfigurationModel.class));
        if (obj == null) {
            // When parsing gives null, a default model with the sentry URL set to an empty string
            // and stack traces enabled is returned instead.
            obj = new SdkConfigurationModel();
            obj.setSentryURL("");
            obj.setStackTraceEnabled(true);
        }
        return obj;
    }

    public static boolean isClassAvailable(String className) {
        try {
            // Class.forName also initialises the class; failures other than
            // ClassNotFoundException, such as an error in a static initialiser, propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
