/*
 * Process-wide holder of a SharedPreferences object that offers string reads and writes.
 * getInstance creates the single instance lazily with double-checked locking. prefs must be
 * assigned before getString or putString is called, because getPrefs calls StateChecks.failNull
 * when prefs is null.
 */
package ir.tapsell.plus;

import android.content.SharedPreferences;

public class PreferencesManager {
    public static PreferencesManager instance;
    public SharedPreferences prefs;

    public static PreferencesManager getInstance() {
        // The first check avoids the lock once the instance exists, and the second check, under
        // the class lock, keeps two threads from each creating one.
        PreferencesManager preferencesManager = instance;
        if (preferencesManager == null) {
            synchronized (PreferencesManager.class) {
                preferencesManager = instance;
                if (preferencesManager == null) {
                    AdLogger.log(3, AdLogger.getTag("PreferencesManager"), "make instance", null);
                    preferencesManager = new PreferencesManager();
                    instance = preferencesManager;
                }
            }
            return preferencesManager;
        }
        return preferencesManager;
    }

    public final String getString(String str) {
        // A missing key returns the given default, "", rather than null.
        return getPrefs().getString(str, "");
    }

    public final SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        StateChecks.failNull("pref in null");
        return null;
    }

    public final void putString(String str, String str2) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(str, str2);
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting whether the write failed.
        edit.apply();
    }
}
