package ir.tapsell.plus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crashlytics' settings transform: builds the settings from the JSON the settings endpoint sent.
 */
public interface SettingsJsonTransform {
    SettingsData parseSettings(MultiTypeHelper timeSource, JSONObject json) throws JSONException;
}
