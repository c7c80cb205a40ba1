package ir.tapsell.plus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crashlytics' settings JSON transform, as MultiTypeHelper, KindedProvider and SettingsCache share it: builds
 * the settings from the JSON the settings endpoint sent, with the time source the expiry is counted from.
 */
public interface SettingsJsonTransform {
    SettingsData parseSettings(MultiTypeHelper timeSource, JSONObject json) throws JSONException;
}
