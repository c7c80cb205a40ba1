/*
 * One class that fills many unrelated roles, chosen by the kind byte and by the target object it
 * wraps. The roles are: window-insets handling for an app bar or a scrim layout, reworking app set
 * ID tasks, providing request or change-event objects, size source for an extended floating action
 * button, reading a cached settings JSON file, choosing a settings transform by version, loading
 * and clearing sign-in preferences, and success callbacks for question lists, orders and task
 * completion. Most methods cast target to the type their role expects, so a method called on an
 * instance built for another role fails with ClassCastException. The Context constructor builds
 * kind 0, the FileStore one kind 3, the no-argument one kind 10 and the TaskHolder one kind 18.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.models.OrderResult;
import ir.draralix.cafeeitaa.models.Question;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCache implements OnApplyWindowInsetsListener, TaskContinuation, InstanceProvider, SizedView, ApiCallback, OnSuccessListener, Transformer {

    // Selects which of the roles below this instance serves.
    public final byte kind;

    /**
     * The wrapped object. Its runtime type has to match the role selected by kind.
     */
    public final Object target;

    public SettingsCache(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public SettingsCache(Object taskWrapper, TaskHolder taskHolder) {
        this.kind = 18;
        this.target = taskHolder;
    }

    public SettingsCache() {
        this.kind = 10;

        this.target = new HashMap();
        new HashMap();
    }

    public SettingsCache(FileStore fileStore) {
        this.kind = 3;

        // Points at the settings JSON file inside the store's filesDir. readCachedSettings opens
        // this file.
        this.target = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    public static SettingsCache instance;

    private void logInfo(String str) {
        return;
    }

    private void logWarning(String str) {
    }


    /**
     * Passes on the application context instead of the given one, so the shared instance keeps no
     * reference to a shorter-lived context.
     */
    public static synchronized SettingsCache getInstance(Context applicationContext) {
        return createOrGetInstance(applicationContext.getApplicationContext());
    }

    /**
     * The first caller's context decides the instance, and later contexts are ignored. The
     * instance is built with kind 0.
     */
    public static synchronized SettingsCache createOrGetInstance(Context appContext) {
        SettingsCache cache = instance;
        if (cache != null)
            return cache;
        instance = new SettingsCache(appContext);
        return instance;
    }

    @Override
    public Object handleTaskResult(Task task) {
        AppSetIdClientHolder holder = (AppSetIdClientHolder) this.target;
        if (task.isSuccessful()) {
            return task;
        }
        if (task.isCanceled()) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiException)) {
            return task;
        }
        int statusCode = ((ApiException) exception).getStatusCode();
        // For these codes, a TaskRunnable is queued on the request's executor. The caller gets the
        // task of a new TaskCompletionSource in place of the failed one.
        if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
            ApiRequest request = (ApiRequest) holder.secondary;
            TaskCompletionSource source = new TaskCompletionSource();
            ((ExecutorService) request.executor).execute(new TaskRunnable(request, source, (byte) 11, false));
            return source.getTask();
        }
        // Codes 43000 and 15 become new failed tasks with fixed messages. Any other code returns
        // the original task.
        if (statusCode == 43000) {
            return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
        }
        if (statusCode != 15) {
            return task;
        }
        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
    }

    /**
     * Loads the stored preferences. If a default account is recorded, it parses the sign-in
     * options saved under the key built from that account, and a JSON error there is ignored.
     */
    public SettingsCache(Context context) {
        this.kind = 0;

        this.target = SettingsPreferences.getInstance(context);
        SettingsPreferences settingsPreferences = (SettingsPreferences) this.target;
        settingsPreferences.load();
        String account = settingsPreferences.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(account)) {
            String options = ((SettingsPreferences) this.target).getString(SettingsPreferences.buildKey("googleSignInOptions", account));
            if (options != null) {
                try {
                    GoogleSignInOptions.zab(options);
                } catch (JSONException unused) {
                }
            }
        }
    }

    @Override
    public Object transform(Payload item) {
        return ((TransformHost) this.target).inner.apply(item);
    }

    @Override
    public int getWidth() {
        // Reads extendedPaddingEnd from the target by reflection. getIndex reads
        // extendedPaddingStart the same way.
        return (int) field(this.target, "extendedPaddingEnd");
    }

    @Override
    public int getPosition() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        // Content width plus both extended paddings. Example: measured width 200, padding start 16
        // and end 16, extended paddings 12 and 20 give 200 - 16 - 16 + 12 + 20 = 200.
        return extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart() - extendedFloatingActionButton.getPaddingEnd() + (int) field(extendedFloatingActionButton, "extendedPaddingStart") + (int) field(extendedFloatingActionButton, "extendedPaddingEnd");
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Wrap-content in both directions, whatever the target is.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Object get() {
        Object obj;
        // Kind 5 builds an ApiRequest from the TokenCache's stored context. Any other kind expects
        // an EventHolder and wraps its event.
        switch (this.kind) {
            case 5:
                obj = ((TokenCache) this.target).target;
                return new ApiRequest((Context) obj, new RpcClient((byte) 0), new MultiTypeHelper((byte) 29), (byte) 7);
            default:
                ChangeEvent selectionChangeEventSingleImpl = (ChangeEvent) ((EventHolder) this.target).event;
                return new ChangeEventSource(selectionChangeEventSingleImpl);
        }
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    public SettingsData parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsJsonTransform settingsTransform;

        // Only version 3 gets the MultiTypeHelper transform. Any other version logs an error and
        // falls back to the KindedProvider transform.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            settingsTransform = new KindedProvider((byte) 12);
        } else {
            settingsTransform = new MultiTypeHelper((byte) 26);
        }
        // Both transforms receive target, which must be a MultiTypeHelper for this call.
        return settingsTransform.parseSettings((MultiTypeHelper) this.target, json);
    }

    @Override
    public int getIndex() {
        return (int) field(this.target, "extendedPaddingStart");
    }

    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        try {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
            }
            JSONObject jSONObject = null;
            File file = (File) this.target;
            // A missing file yields null, the same result as a read or parse failure below.
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                jSONObject = new JSONObject(CommonUtils.streamToString(fileInputStream));
            }
            return jSONObject;
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            // Runs on every path. fileInputStream is still null when the file was missing or
            // opening it failed.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
    }

    public synchronized void clearSettings() {
        SettingsPreferences settingsPreferences = (SettingsPreferences) this.target;
        // The preferences' own lock is held as well as this instance's monitor, so the clear
        // cannot interleave with other code that takes that lock.
        ReentrantLock lock = settingsPreferences.lock;
        lock.lock();
        try {
            settingsPreferences.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            // Kind 1 hands the insets to the app bar's own onWindowInsetChanged and returns its
            // result as is.
            case 1:
                return (WindowInsetsCompat) call(this.target, AppBarLayout.class, "onWindowInsetChanged", windowInsetsCompat);
            default:
                ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
                Rect rect = (Rect) field(scrimInsetsFrameLayout, "insets");
                // The insets rect is created on first use and stored back on the layout, so later
                // calls reuse it.
                if (rect == null) {
                    rect = new Rect();
                    setField(scrimInsetsFrameLayout, "insets", rect);
                }
                // Copies the left, top, right and bottom system window insets into the rect before
                // the layout is told they changed.
                rect.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                call(scrimInsetsFrameLayout, ScrimInsetsFrameLayout.class, "onInsetsChanged", windowInsetsCompat);
                // Drawing is skipped when there are no system window insets or the layout's
                // insetForeground is null.
                scrimInsetsFrameLayout.setWillNotDraw(!windowInsetsCompat.hasSystemWindowInsets() || field(scrimInsetsFrameLayout, "insetForeground") == null);
                scrimInsetsFrameLayout.postInvalidateOnAnimation();
                return windowInsetsCompat.consumeSystemWindowInsets();
        }
    }

    @Override
    public void onFail(String s) {
        switch (this.kind) {
            case 9:
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(String payload) {
        switch (this.kind) {
            case 9:
                try {
                    // Kind 9 expects a JSON array. Each element is turned back into a string,
                    // mapped by Gson to a Question, and appended to the fragment's list. A
                    // malformed payload fails in the constructor and adds nothing.
                    JSONArray jSONArray = new JSONArray(payload);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        HomeFragment homeFragment = (HomeFragment) this.target;
                        HomeFragment.getQuestionList(homeFragment).add(new Gson().fromJson(String.valueOf(jSONArray.get(i)), Question.class));
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                }
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                OrderResult orderResult = new Gson().fromJson(payload, OrderResult.class);
                // A PairRunnable is posted to the UI thread only for messages longer than five
                // characters. A four-character message is skipped, and a six-character one is
                // posted.
                if (orderResult.getMessage() != null && orderResult.getMessage().length() > 5) {
                    mainActivity.runOnUiThread(new PairRunnable(this, orderResult, (byte) 5));
                }
                // The account and the coin display are updated for every order result, whatever
                // its message.
                AccountStore.getInstance().setAccount(orderResult.getUser());
                mainActivity.updateCoin();
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The Void result carries nothing. Success only completes the holder's task with null.
        Void unused = (Void) obj;
        ((TaskCompletionSource) ((TaskHolder) this.target).task).setResult(null);
    }

    /**
     * The libraries keep these members private or package-private (their own listeners are the
     * only callers): reached by reflection.
     */
    private static Object field(Object owner, String name) {
        try {
            // The lookup starts at the owner's runtime class and moves up its superclasses.
            Field field = findField(owner.getClass(), name);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so the interface methods that use these
            // helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object owner, String name, Object value) {
        try {
            findField(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up the hierarchy until the superclass is null. The first class that declares the
        // name wins, and access is forced on the field found.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    private static Object call(Object owner, Class<?> type, String name, WindowInsetsCompat insets) {
        try {
            // Unlike field lookup, this searches only the given class, not the owner's runtime
            // class or its parents.
            Method method = type.getDeclaredMethod(name, WindowInsetsCompat.class);
            method.setAccessible(true);
            return method.invoke(owner, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
