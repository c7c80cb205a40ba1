package ir.tapsell.plus;

import android.util.Log;

import org.json.JSONObject;

/**
 * Crashlytics' settings controller: the parser and cache of the settings, the app instance they
 * are for, the context, the settings in force and the task that waits for them.
 */
public final class SettingsController {
    public Object parser;
    public Object cache;
    public Object instanceInfo;
    public Object context;
    public Object settings;
    public Object settingsTask;

    /** Logs the settings JSON after the label, at DEBUG. */
    public static void logSettings(JSONObject json, String label) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", label + json.toString(), null);
        }
    }
}
