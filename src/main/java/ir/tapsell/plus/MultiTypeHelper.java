/*
 * One class implements many small interfaces, and its type byte picks the behaviour wherever a
 * method has more than one: stack-frame trimming (23 versus the rest), colour interpolation (16
 * versus the rest) and executor component creation (3 versus the rest). Static instances cover
 * types 1 to 8, and the two-argument constructor makes type 22. Static helpers send a POST request
 * with a fixed set of custom headers, and list the app's running processes. Instance methods find
 * the current process, parse crash-report settings JSON, and log under the FirebaseCrashlytics
 * tag.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Header;
import com.android.volley.toolbox.HttpResponse;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.firebase.components.ComponentRegistrar;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHelper implements ComponentRegistry, ComponentFactory, StackTraceTrimmer, RequestManagerTreeNode, ColorInterpolator, CircleTransform, ShapeBuilder, ViewInsetHandler, SettingsJsonTransform, ProcessInfoProvider, Clock {
    public static final MultiTypeHelper TYPE_FIVE;
    public static final MultiTypeHelper TYPE_FOUR;
    public static final MultiTypeHelper TYPE_ONE;
    public static final MultiTypeHelper TYPE_SEVEN;
    public static final MultiTypeHelper TYPE_SIX;
    public static final MultiTypeHelper TYPE_THREE;
    public static final MultiTypeHelper TYPE_TWO;
    public static final MultiTypeHelper TYPE_EIGHT = new MultiTypeHelper((byte) 8);
    /**
     * Set once by a constructor and read by the methods that switch on it.
     */
    public final byte type;

    static {
        TYPE_ONE = new MultiTypeHelper((byte) 1);
        TYPE_TWO = new MultiTypeHelper((byte) 2);
        TYPE_THREE = new MultiTypeHelper((byte) 3);
        TYPE_FOUR = new MultiTypeHelper((byte) 4);
        TYPE_FIVE = new MultiTypeHelper((byte) 5);
        TYPE_SIX = new MultiTypeHelper((byte) 6);
        TYPE_SEVEN = new MultiTypeHelper((byte) 7);
    }

    public MultiTypeHelper(byte b) {
        this.type = b;
    }

    /**
     * Both arguments are ignored; only the type is set, to 22.
     */
    public MultiTypeHelper(Object source, FragmentManager manager) {
        this.type = 22;
    }

    /**
     * Type 22 keeps neither of its arguments, so it has no descendant to give.
     */
    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }

    /**
     * Flattens a multi-valued header map into one Header per value, so a key with two values
     * yields two entries; the null key, which HttpURLConnection uses for the status line, is
     * skipped.
     */
    public static ArrayList toHeaderList(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                for (String str : (List<String>) entry.getValue()) {
                    arrayList.add(new Header((String) entry.getKey(), str));
                }
            }
        }
        return arrayList;
    }

    /**
     * Sends the request as POST with extraHeaders merged under a fixed header set; the fixed
     * headers are put last, so they win when a name appears in both. The connection stays open
     * only when the response carries a body stream; otherwise it is closed before returning.
     */
    public static HttpResponse performRequest(HttpRequest httpRequest, Map extraHeaders) throws IOException {
        String urlString = httpRequest.url;
        HashMap headers = new HashMap();
        headers.putAll(extraHeaders);
        UUID randomUUID = UUID.randomUUID();

        // Random token of 5 to 9 characters sent as X-PT
        String alphabet;
        SecureRandom random = new SecureRandom();
        Random random2 = new Random();
        // The length comes from a plain Random, while each character is drawn from SecureRandom
        // out of the pool below.
        int nextInt = random2.nextInt(5) + 5;
        StringBuilder sb = new StringBuilder(nextInt);
        for (int i = 0; i < nextInt; i++) {
            alphabet = "bN)hqfTL*WdyOvkpeP4XGFICiRon!w#Y5a6g(cQx@rUzMHElZBj2^_D8msJ901K%SuAV$7t&3";
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String randomToken = sb.toString();
        HashMap fixedHeaders = new HashMap();
        fixedHeaders.put("X-Access", "CafeEitaa");
        fixedHeaders.put("X-Language", "fa");
        fixedHeaders.put("X-RH", randomUUID.toString());
        fixedHeaders.put("X-PT", randomToken);
        // The owner's context must be an Activity, or this cast throws; X-Client carries its
        // package name in Base64 without line breaks.
        String packageName = ((Activity) httpRequest.owner.context).getPackageName();
        byte[] bytes = packageName.getBytes();
        fixedHeaders.put("X-Client", new String(Base64.encode(bytes, Base64.NO_WRAP)));
        // X-ST is always put, even when null, while X-SG and X-Token are added only when present.
        String stHeader = httpRequest.stHeader;
        fixedHeaders.put("X-ST", stHeader);
        String sgHeader = httpRequest.sgHeader;
        if (sgHeader != null) {
            fixedHeaders.put("X-SG", sgHeader);
        }
        String token = httpRequest.token;
        if (token != null) {
            fixedHeaders.put("X-Token", token);
        }
        headers.putAll(fixedHeaders);
        URL url = new URL(urlString);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        httpURLConnection.setInstanceFollowRedirects(followRedirects);
        // One retry-policy timeout value is used for both connecting and reading.
        int timeout = httpRequest.retryPolicy.timeout;
        httpURLConnection.setConnectTimeout(timeout);
        httpURLConnection.setReadTimeout(timeout);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        if ("https".equals(url.getProtocol())) {
        }
        boolean keepConnection = false;
        try {
            for (String name : (Set<String>) headers.keySet()) {
                httpURLConnection.setRequestProperty(name, (String) headers.get(name));
            }
            httpURLConnection.setRequestMethod("POST");
            String body = httpRequest.body;
            byte[] bodyBytes = null;
            // If the body cannot be encoded, the failure is logged and the request goes out with
            // no body.
            if (body != null) {
                try {
                    bodyBytes = body.getBytes("utf-8");
                } catch (UnsupportedEncodingException unused) {
                    Log.wtf("Volley", LogMessages.format("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8"));
                }
            }
            if (bodyBytes != null) {
                httpURLConnection.setDoOutput(true);
                Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
                // A Content-Type the caller already set is kept; JSON is only the default.
                if (!requestProperties.containsKey("Content-Type")) {
                    httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                }
                // setDoOutput must come before getOutputStream, and the stream is closed after
                // writing so the body is sent.
                DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                dataOutputStream.write(bodyBytes);
                dataOutputStream.close();
            }
            int responseCode = httpURLConnection.getResponseCode();
            // -1 means HttpURLConnection could not read a valid status line.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // Statuses 100 to 199, 204 and 304 have no body, so they get length -1 and no stream;
            // for example, 200 returns a stream and 204 does not.
            if ((100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                // The body stream keeps the connection open
                keepConnection = true;
                return new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new ResponseBodyStream(httpURLConnection));
            }
            return new HttpResponse(responseCode, toHeaderList(httpURLConnection.getHeaderFields()), -1, null);
        } finally {
            // keepConnection is false on every path except the body-returning one, including when an exception
            // is thrown.
            if (!keepConnection) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Returns this app's running processes, meaning those with the app's uid, each as
     * AppProcessInfo with pid, importance and whether its name equals the app's main process name.
     * A missing ActivityManager or a null process list gives an empty list.
     */
    public static ArrayList getAppProcessInfos(Context context) {
        ActivityManager activityManager;
        // Acts as a null check: a null context throws here.
        context.getClass();
        int i = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        Iterable iterable;
        if (activityManager == null || (iterable = activityManager.getRunningAppProcesses()) == null) {
            iterable = EmptyIterable.INSTANCE;
        }

        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Null entries are dropped before filtering by uid.
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (((ActivityManager.RunningAppProcessInfo) obj2).uid == i) {
                arrayList2.add(obj2);
            }
        }
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (Object obj3 : arrayList2) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) obj3;
            ProcessInfoBuilder builder = new ProcessInfoBuilder();
            String str2 = runningAppProcessInfo.processName;
            // A process with a null name stops the whole listing through ProcessLogger.fail
            // instead of being skipped, and null is returned if fail returns.
            if (str2 == null) {
                ProcessLogger.fail("Null processName");
                return null;
            }
            builder.processName = str2;
            builder.pid = runningAppProcessInfo.pid;
            // Each field that is set adds its bit to setFlags (1 for pid, 2 for importance, 4 for
            // isDefaultProcess), so all three bits, value 7, are set before build.
            builder.setFlags = (byte) (builder.setFlags | 1);
            builder.importance = runningAppProcessInfo.importance;
            builder.setFlags = (byte) (builder.setFlags | 2);
            builder.isDefaultProcess = str2.equals(str);
            builder.setFlags = (byte) (builder.setFlags | 4);
            arrayList3.add(builder.build());
        }
        return arrayList3;
    }

    @Override
    public SettingsData parseSettings(MultiTypeHelper multiTypeHelper, JSONObject jSONObject) throws JSONException {
        int optInt = jSONObject.optInt("settings_version", 0);
        int optInt2 = jSONObject.optInt("cache_duration", 3600);
        double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int optInt3 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionConfig sessionConfig;
        if (jSONObject.has("session")) {
            int optInt4 = jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionConfig = new SessionConfig(optInt4);
        } else {
            // Without a session object, the limit falls back to 8, read from an empty JSONObject.
            int optInt4 = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionConfig = new SessionConfig(optInt4);
        }
        JSONObject jSONObject2 = jSONObject.getJSONObject("features");
        boolean optBoolean = jSONObject2.optBoolean("collect_reports", true);
        boolean optBoolean2 = jSONObject2.optBoolean("collect_anrs", false);
        boolean optBoolean3 = jSONObject2.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlags = new FeatureFlags(optBoolean, optBoolean2, optBoolean3);
        // Without expires_at, expiry is now plus the cache duration in milliseconds, so the
        // default 3600 gives one hour from now.
        long optLong = jSONObject.has("expires_at") ? jSONObject.optLong("expires_at") : (optInt2 * 1000L) + System.currentTimeMillis();
        return new SettingsData(optLong, sessionConfig, featureFlags, optDouble, optDouble2, optInt3);
    }

    @Override
    public long getTime() {
        // Time since boot, including deep sleep, so changes to the wall clock do not affect it.
        return SystemClock.elapsedRealtime();
    }

    public boolean isLoggable(int i) {
        // INFO and above are always loggable; lower levels need the FirebaseCrashlytics tag
        // enabled.
        return i >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", i);
    }

    @Override
    public StackTraceElement[] trimFrames(StackTraceElement[] stackTraceElementArr) {
        int i;
        int i2;
        switch (this.type) {
            case 23:
                // Keep only the first and last 512 frames of very deep traces
                if (stackTraceElementArr.length <= 1024) {
                    return stackTraceElementArr;
                }
                // For 1025 frames, frames 0 to 511 and 513 to 1024 are kept, so only the middle
                // frame 512 is dropped.
                StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[1024];
                System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr3, 0, 512);
                System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr3, 512, 512);
                return stackTraceElementArr3;
            default:
                // Collapse repeating frame sequences, keeping at most ten copies in a row
                HashMap hashMap = new HashMap();
                // hashMap holds each frame's most recent index; when a frame seen at intValue
                // shows up again at i4, that suggests a cycle of length i4 - intValue.
                StackTraceElement[] stackTraceElementArr4 = new StackTraceElement[stackTraceElementArr.length];
                int i3 = 1;
                int i4 = 0;
                int i5 = 0;
                while (i4 < stackTraceElementArr.length) {
                    StackTraceElement stackTraceElement = stackTraceElementArr[i4];
                    Integer num = (Integer) hashMap.get(stackTraceElement);
                    if (num != null) {
                        int intValue = num.intValue();
                        i = i4 - intValue;
                        // The cycle counts only if the next i frames fit in the array and equal
                        // the i frames just before them.
                        if (i4 + i <= stackTraceElementArr.length) {
                            boolean z = true;
                            int i6 = 0;
                            while (true) {
                                if (i6 >= i) {
                                    break;
                                }
                                if (!stackTraceElementArr[intValue + i6].equals(stackTraceElementArr[i4 + i6])) {
                                    z = false;
                                    break;
                                }
                                i6++;
                            }
                            if (z) {
                                int intValue2 = i4 - num.intValue();
                                // i3 counts copies of the current cycle in a row; once it reaches
                                // 10, later matching cycles are skipped instead of copied. For AB
                                // repeated 20 times (40 frames), the first A and B are copied
                                // singly, 9 more cycles are copied, and 20 frames remain.
                                if (i3 < 10) {
                                    System.arraycopy(stackTraceElementArr, i4, stackTraceElementArr4, i5, intValue2);
                                    i5 += intValue2;
                                    i3++;
                                }
                                i2 = (intValue2 - 1) + i4;
                                // Only the cycle's first frame gets its index moved forward, so
                                // the next repeat is measured from this copy.
                                hashMap.put(stackTraceElement, Integer.valueOf(i4));
                                i4 = i2 + 1;
                                continue;
                            }
                        }
                    }
                    // A frame that is not part of a repeat is copied as is, and the run count
                    // resets to 1.
                    int i7 = i4;
                    stackTraceElementArr4[i5] = stackTraceElementArr[i4];
                    i5++;
                    i3 = 1;
                    i2 = i7;
                    hashMap.put(stackTraceElement, Integer.valueOf(i4));
                    i4 = i2 + 1;
                }
                StackTraceElement[] stackTraceElementArr5 = new StackTraceElement[i5];
                System.arraycopy(stackTraceElementArr4, 0, stackTraceElementArr5, 0, i5);
                // The original array is returned when nothing was removed.
                return i5 < stackTraceElementArr.length ? stackTraceElementArr5 : stackTraceElementArr;
        }
    }

    @Override
    public ColorPair computeColor(float f, float f2, float f3) {
        int e;
        switch (this.type) {
            case 16:
                e = MathUtils.lerpInt(f2, 0, 255, f3, f);
                return new ColorPair(255, e, true);
            default:
                int e2 = MathUtils.lerpInt(f2, 255, 0, f3, f);
                e = MathUtils.lerpInt(f2, 0, 255, f3, f);
                return new ColorPair(e2, e, false);
        }
    }

    /**
     * Debug, verbose and warning logging all check isLoggable first, so warnings always pass while
     * debug and verbose need the tag enabled.
     */
    public void logDebug(String str) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    @Override
    public Object get() {
        return Config.DEFAULT;
    }

    @Override
    public void fitToBounds(RectF rectF, float f, CircleSpec pathSegment) {
        // Narrows rectF by half the width difference times f on each side; with widths 10 and 30
        // and f = 1, left grows by 10 and right shrinks by 10.
        float abs = Math.abs(pathSegment.endWidth - pathSegment.startWidth);
        rectF.left += (abs / 2.0f) * f;
        rectF.right -= (abs / 2.0f) * f;
    }

    @Override
    public CircleSpec createCurve(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
        // d comes from MathUtils.lerp, and the scale factors d / f5 and d / f7 multiply f4 and f6;
        // with f5 = 2, f7 = 4 and d = 4, the factors are 2 and 1.
        float d = MathUtils.lerp(f5, f7, f2, f3, f, true);
        float f8 = d / f5;
        float f9 = d / f7;
        return new CircleSpec(f8, f9, f8 * f4, d, f9 * f6, d);
    }

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        // Type 3 resolves the executor registered under SecondaryExecutorTag, and every other type
        // uses DefaultExecutorTag; either executor is wrapped in an ExecutorHandle.
        switch (this.type) {
            default:
                return new ExecutorHandle((Executor) componentContainer.resolve(new DependencyKey(DefaultExecutorTag.class, Executor.class)));
            case 3:
                return new ExecutorHandle((Executor) componentContainer.resolve(new DependencyKey(SecondaryExecutorTag.class, Executor.class)));
        }
    }

    @Override
    public boolean appendCurve(CircleSpec pathSegment) {
        // True only when the segment narrows, with start wider than end.
        return pathSegment.startWidth > pathSegment.endWidth;
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetPadding insetPadding) {
        // Adds the system window insets to insetPadding in place and applies the result, so values
        // build up across calls; top is left unchanged. In right-to-left layouts the right inset
        // goes to start and the left inset to end.
        insetPadding.bottom = windowInsetsCompat.getSystemWindowInsetBottom() + insetPadding.bottom;
        boolean z = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();
        insetPadding.start += z ? systemWindowInsetRight : systemWindowInsetLeft;
        insetPadding.end += z ? systemWindowInsetLeft : systemWindowInsetRight;
        view.setPaddingRelative(insetPadding.start, insetPadding.top, insetPadding.end, insetPadding.bottom);
        return windowInsetsCompat;
    }

    /**
     * Finds this process by pid among getAppProcessInfos; if it is not found, builds an entry from
     * the platform process name, with importance 0 and isDefaultProcess false.
     */
    public AppProcessInfo getCurrentProcess(Context context) {
        Object obj;
        String processName;
        context.getClass();
        int myPid = Process.myPid();
        Iterable iterable = getAppProcessInfos(context);
        Iterator it = iterable.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((AppProcessInfo) obj).pid == myPid) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        AppProcessInfo appProcessInfo = (AppProcessInfo) obj;
        if (appProcessInfo != null) {
            return appProcessInfo;
        }
        // Above API 33, Process.myProcessName is used; from API 28, Application.getProcessName is
        // used, with null turned into an empty string; older versions get an empty name.
        if (Build.VERSION.SDK_INT > 33) {
            processName = Process.myProcessName();
        } else if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            if (processName == null) {
                processName = "";
            }
        } else {
            processName = "";
        }
        ProcessInfoBuilder builder = new ProcessInfoBuilder();
        builder.processName = processName;
        builder.pid = myPid;
        // All three flag bits are set, as in getAppProcessInfos.
        builder.setFlags = (byte) (((byte) (builder.setFlags | 1)) | 2);
        builder.importance = 0;
        builder.setFlags = (byte) (builder.setFlags | 4);
        builder.isDefaultProcess = false;
        return builder.build();
    }

    public List processComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentInfo componentInfo : (List<ComponentInfo>) (List) componentRegistrar.getComponents()) {
            String str = componentInfo.name;
            if (str != null) {
                // Each named component is rebuilt with a TaggedCallback that wraps its name and
                // the original component; the boolean flag becomes 1 or 0, and unnamed components
                // pass through unchanged.
                componentInfo = new ComponentInfo(str, componentInfo.interfaces, componentInfo.dependencies, componentInfo.mode, componentInfo.flag ? 1 : 0, new TaggedCallback(str, componentInfo, (byte) 1), componentInfo.events);
            }
            arrayList.add(componentInfo);
        }
        return arrayList;
    }

    public void logVerbose(String str) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }
}
