package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The sign-in settings Play services stores for the app: one preferences file, read and cleared
 * under its own lock.
 */
public final class SettingsPreferences {
    private static SettingsPreferences instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private SettingsPreferences(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Waits until the file has been read in.
     */
    public void load() {
        lock.lock();
        try {
            preferences.getAll();
        } finally {
            lock.unlock();
        }
    }

    public String getString(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The key of a value stored for one account, such as "googleSignInOptions:" and the account id.
     */
    public static String buildKey(String name, String account) {
        return name + ":" + account;
    }
}
