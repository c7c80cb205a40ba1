/*
 * Opens a Preferences DataStore named storeName through the preferencesDataStore delegate on the
 * given context and keeps it in store. A corrupt file is replaced by empty preferences, and no
 * migrations run.
 */
package ir.tapsell.plus

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

class SessionDataStore(context: Context, @JvmField val storeName: String) {
    @JvmField
    val threadState = ThreadLocal<Any?>()

    private val Context.dataStore by preferencesDataStore(
        name = storeName,
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { listOf() }
    )

    @JvmField
    val store: DataStore<Preferences> = context.dataStore

    fun updatePreferences(update: SettingsUpdate) {
        // The result of BlockingRunner.run is cast to Preferences and then discarded; a result of
        // any other type throws ClassCastException.
        BlockingRunner.run(StoreUpdateBlock(this, update, null)) as Preferences
    }
}
