/*
 * At process start, publishes the application context in a static field, forces light mode, and
 * installs CrashHandler as the default uncaught-exception handler.
 */
package ir.draralix.cafeeitaa.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import ir.draralix.cafeeitaa.models.Splash;
import ir.tapsell.plus.CrashHandler;

import java.util.ArrayList;

public class Application extends android.app.Application {

    public static final ArrayList pendingItems = new ArrayList<>();
    public static final ArrayList cachedItems = new ArrayList<>();
    public static final ArrayList activeItems = new ArrayList<>();

    /**
     * Null until onCreate runs; it holds the application context, not an activity, so it outlives
     * individual screens.
     */
    public static Context appContext;
    public static String sessionKey;
    public static Splash.AppStrings appStrings = null;

    @Override
    public final void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // Always use light mode

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

}
