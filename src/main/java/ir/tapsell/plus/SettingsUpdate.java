package ir.tapsell.plus;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * A change that SessionDataStore.updatePreferences applies to its stored preferences.
 */
public interface SettingsUpdate {
    void apply(MutablePreferences preferences);
}
