/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the constructor used,
 * and each method casts them to the types it needs. One instance serves a single role, such as a
 * lock-guarded serializer cache, weak maps of pending calls that failPending fails in bulk, a task
 * callback for messaging registration or settings loading, or a wrapper around a messenger binder.
 * Calling a method whose expected slot types do not match what the constructor stored fails with a
 * ClassCastException. The serializer cache methods all lock on the instance itself, while
 * failPending locks each map separately.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.util.NameTransformer;
import com.fasterxml.jackson.databind.util.TokenBuffer;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class SharedState implements TaskContinuation, InstanceProvider, TypeResolverSource, BinderConsumer, ChunkReader, OnApplyWindowInsetsListener, OnCompleteListener, SuccessContinuation {
    public Object primary;
    public Object secondary;

    // The byte selects which pair of containers this instance holds.
    public SharedState(byte b) {
        switch (b) {
            case 8:
                new ReentrantLock();
                this.primary = new ConcurrentHashMap();
                this.secondary = new ReferenceQueue();
                return;
            case 10:
                this.primary = new ArrayList();
                this.secondary = new ArrayList();
                return;
            // Case 13 builds the two synchronized weak-key maps that failPending snapshots and
            // onComplete removes from; an entry drops out once its key is no longer strongly
            // referenced elsewhere.
            case 13:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            // Any other byte sets up the serializer cache state used by putInCache and
            // getFromCache: Math.min(64, 1000) is 64, so BoundedCache receives 64 and 4000.
            default:
                this.secondary = new AtomicReference();
                int min = Math.min(64, 1000);
                this.primary = new BoundedCache(min, 4000);
                return;
        }
    }

    /**
     * Stores the first argument in secondary and the second in primary, the reverse of the
     * two-argument constructor; the boolean only selects this overload.
     */
    public SharedState(Object obj, Object obj2, boolean z) {
        this.secondary = obj;
        this.primary = obj2;
    }

    public SharedState(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Leaves both slots null.
     */
    public SharedState() {
    }

    /**
     * The name has a null namespace; its simple name is whatever ResultSender.appendValue builds
     * from i and the prefix.
     */
    public static PropertyName createUnwrappedProperty(int i) {
        return new PropertyName(ResultSender.appendValue(i, "@JsonUnwrapped/"), null);
    }

    /**
     * Returns a new list of the same size with each PropertySetter replaced by its renamed copy,
     * for example [a, null, b] becomes [a', null, b']; the input list is not changed.
     */
    public static ArrayList mapList(ArrayList arrayList, NameTransformer transform) {
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            PropertySetter property = (PropertySetter) arrayList.get(i);
            // Null entries stay null in place, so positions line up with the input.
            if (property == null) {
                arrayList2.add(null);
            } else {
                arrayList2.add(property.renamed(transform));
            }
        }
        return arrayList2;
    }

    /**
     * Expects a MessagingRpc in primary and a request Bundle in secondary.
     */
    @Override
    public Object handleTaskResult(Task task) {
        MessagingRpc rpc = (MessagingRpc) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        // A task with no result, a null result Bundle, or one without the google.messenger key is
        // passed through unchanged.
        if (!task.hasResult()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.getResult();
        if (bundle2 == null || !bundle2.containsKey("google.messenger")) {
            return task;
        }
        // Otherwise the stored bundle is sent again through the rpc, and its reply is continued by
        // ResponseContinuation on the shared executor.
        return rpc.send(bundle).continueWithTask(ExecutorPool.shared, ResponseContinuation.instance);
    }

    /**
     * Registers over a binder call: primary holds the MessagingApi, secondary the RegisterRequest,
     * obj the client, and obj2 the completion source that the ResultBinder will settle.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            MessagingApi api = (MessagingApi) this.primary;
            TaskCompletionSource completion = (TaskCompletionSource) obj2;
            MessagingClient client = (MessagingClient) obj;
            ResultBinder binder = new ResultBinder(api, completion);
            Context context = api.context;
            int i;
            try {
                i = PackageInfoLookup.forContext(context).context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
                // When the package lookup fails, the request is sent with version code 0 rather
                // than aborting.
                i = 0;
            }
            RegisterRequest registerRequest = (RegisterRequest) this.secondary;
            registerRequest.versionCode = i;
            CloudMessagingProxy service = (CloudMessagingProxy) client.getService();
            ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
            Parcelable.Creator<ApiMetadata> creator = ApiMetadata.CREATOR;
            ApiMetadata apiMetadata = new ApiMetadata(complianceOptions, false);
            apiMetadata.c = false;
            boolean z = apiMetadata.c;
            // The copy keeps the first instance's compliance options and c flag but passes true as
            // the second argument, and only this copy is written to the parcel.
            ApiMetadata apiMetadata2 = new ApiMetadata(apiMetadata.complianceOptions, true);
            apiMetadata2.c = z;
            Parcel obtain = Parcel.obtain();
            // The parcel is laid out as the interface token, the callback binder, then each
            // parcelable preceded by 1, the AIDL marker for a non-null value.
            obtain.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
            obtain.writeStrongBinder(binder);
            obtain.writeInt(1);
            registerRequest.writeToParcel(obtain, 0);
            obtain.writeInt(1);
            apiMetadata2.writeToParcel(obtain, 0);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Transaction code 1 with flags 0 waits for the reply, and readException rethrows
                // any exception the remote side wrote into it.
                service.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                // Both parcels are recycled even when the transaction throws.
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to the TypeBuilder in primary with a null first argument and the TypeContext in
     * secondary.
     */
    @Override
    public TypeAdapter resolveAdapter(Type type) {
        return ((TypeBuilder) this.primary).resolve(null, type, (TypeContext) this.secondary);
    }

    /**
     * Reads i bytes into the byte array in primary at the offset held in iArr[0], then advances
     * that offset, so successive calls fill the array in order: offset 0 and i = 16 leave the
     * offset at 16.
     */
    @Override
    public void readChunk(ChunkSource source, int i) throws IOException {
        int[] iArr = (int[]) this.secondary;
        try {
            source.read((byte[]) this.primary, iArr[0], i);
            // The offset moves only after a successful read, so a failed read leaves it unchanged.
            iArr[0] = iArr[0] + i;
        } finally {
            // The source is closed after every call, whether or not the read succeeded.
            source.close();
        }
    }

    /**
     * Stores a serializer under a typed key while holding this instance's lock.
     */
    public void putInCache(JavaType type, JsonSerializer serializer) {
        synchronized (this) {
            // When putInternal returns null, the AtomicReference in secondary is cleared to null.
            if (((SyncedMap) ((BoundedCache) this.primary).map).putInternal(new CacheKey(type, true), serializer, false) == null) {
                ((AtomicReference) this.secondary).set(null);
            }
        }
    }

    /**
     * Same as putInCache, but keyed by a raw class.
     */
    public void putInCacheByClass(Class cls, JsonSerializer serializer) {
        synchronized (this) {
            if (((SyncedMap) ((BoundedCache) this.primary).map).putInternal(new CacheKey(cls, true), serializer, false) == null) {
                ((AtomicReference) this.secondary).set(null);
            }
        }
    }

    /**
     * Loads settings: primary holds an ApiRequest whose executor runs the fetch, and secondary
     * holds the SettingsController that receives the result.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object obj) {
        try {
            SettingsController controller = (SettingsController) this.secondary;
            Void ignored = (Void) obj;
            ApiRequest apiRequest = (ApiRequest) this.primary;
            // The call blocks until the submitted action finishes; an interruption or an execution
            // failure is rethrown unchecked.
            JSONObject jSONObject = (JSONObject) ((ExecutorWrapper) apiRequest.executor).service.submit(new CallableAction(this, (byte) 3)).get();
            FileWriter writer = null;
            // A null JSON result skips all caching and publishing, and the returned task still
            // completes with null.
            if (jSONObject != null) {
                SettingsData parseSettings = ((SettingsCache) controller.parser).parseSettings(jSONObject);
                SettingsCache cache = (SettingsCache) controller.cache;
                long expiresAt = parseSettings.expiresAt;
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                try {
                    // The expiry from the parsed settings is added to the JSON before it is
                    // written, so the cached file carries it.
                    jSONObject.put("expires_at", expiresAt);
                    writer = new FileWriter((File) cache.target);
                    writer.write(jSONObject.toString());
                    writer.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // Closes the writer quietly, including the case where its construction failed
                    // and it is still null.
                    IoUtils.closeQuietly(writer, "Failed to close settings writer.");
                }
                SettingsController.logSettings(jSONObject, "Loaded settings: ");
                // After the file write, the instance id is saved to private preferences, then the
                // parsed settings go to controller.settings and to the completion source currently
                // held in settingsTask; trySetResult leaves an already completed source unchanged.
                String str = ((InstanceInfo) controller.instanceInfo).instanceId;
                Context context = (Context) controller.context;
                SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit();
                edit.putString("existing_instance_identifier", str);
                edit.apply();
                ((AtomicReference) controller.settings).set(parseSettings);
                ((TaskCompletionSource) ((AtomicReference) controller.settingsTask).get()).trySetResult(parseSettings);
            }
            return Tasks.forResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new EventStore on each call, taking the backend from the provider in primary and
     * passing the provider in secondary along without calling it.
     */
    @Override
    public Object get() {
        return new EventStore(new RpcClient((byte) 0), new MultiTypeHelper((byte) 29), QueryLimit.DEFAULT, (StoreBackend) ((InstanceProvider) this.primary).get(), (InstanceProvider) this.secondary);
    }

    /**
     * primary maps classes to encoders and secondary is handed to EncodingContext with it; obj
     * must be non-null.
     */
    public void writeObject(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap hashMap = (HashMap) this.primary;
        EncodingContext encodingContext = new EncodingContext(byteArrayOutputStream, hashMap, (HashMap) this.secondary);
        // The lookup uses the exact runtime class, so a subclass with no entry of its own fails
        // even if its parent has an encoder.
        ValueEncoder encoder = (TypedValueEncoder) hashMap.get(obj.getClass());
        if (encoder == null) {
            throw new EncodingFailure("No encoder for " + obj.getClass());
        }
        encoder.encode(obj, encodingContext);
    }

    /**
     * Creates the volley directory handle under the context's cache dir on first call and memoizes
     * it in primary, which the default Context constructor leaves null.
     */
    public File getCacheFile() {
        File file = (File) this.primary;
        if (file != null) {
            return file;
        }
        File file2 = new File(((Context) this.secondary).getCacheDir(), "volley");
        this.primary = file2;
        return file2;
    }

    /**
     * Gives every PropertySetter in secondary the same buffered tokens for obj.
     */
    public void serializeAll(JsonParser jsonParser, DeserializationContext deserializationContext, Object obj, TokenBuffer tokens) throws IOException {
        Iterator it = ((ArrayList) this.secondary).iterator();
        while (it.hasNext()) {
            PropertySetter property = (PropertySetter) it.next();
            // Each property gets a fresh parser over the same token buffer, advanced to its first
            // token, so every property reads the buffered content from its start.
            JsonParser bufferedParser = tokens.asParser(jsonParser.getCodec());
            bufferedParser.nextToken();
            property.readAndSet(bufferedParser, deserializationContext, obj);
        }
    }

    /**
     * Removes this callback's completion source from the map in the secondary slot of the
     * SharedState held in secondary, so a later failPending on that instance no longer sees it.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        SharedState sharedState = (SharedState) this.secondary;
        TaskCompletionSource completion = (TaskCompletionSource) this.primary;
        ((Map) sharedState.secondary).remove(completion);
    }

    /**
     * Reads under the same instance lock used by the put methods, with the key flag false.
     */
    public JsonSerializer getFromCache(JavaType type) {
        JsonSerializer serializer;
        synchronized (this) {
            serializer = (JsonSerializer) ((SyncedMap) ((BoundedCache) this.primary).map).get(new CacheKey(type, false));
        }
        return serializer;
    }

    /**
     * Class-keyed lookup under the same instance lock.
     */
    public JsonSerializer getFromCacheByClass(Class cls) {
        JsonSerializer serializer;
        synchronized (this) {
            serializer = (JsonSerializer) ((SyncedMap) ((BoundedCache) this.primary).map).get(new CacheKey(cls, false));
        }
        return serializer;
    }

    /**
     * Fails pending calls with status: when z is true every entry is failed, otherwise only
     * entries whose Boolean value is true.
     */
    public void failPending(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        Map map = (Map) this.primary;
        synchronized (map) {
            // Each map is copied under its own lock, and the copies are walked outside it, so
            // callbacks fired here can change the live maps without disturbing the loop.
            hashMap = new HashMap(map);
        }
        Map map2 = (Map) this.secondary;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // forceFailureUnlessReady leaves results that are already ready untouched, and
            // trySetException below does nothing for a source that is already complete.
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    /**
     * primary holds the handler and secondary holds the padding captured when the listener was
     * made.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ViewInsetHandler insetHandler = (ViewInsetHandler) this.primary;
        InsetPadding insetPadding = (InsetPadding) this.secondary;
        // A fresh copy of the stored padding is passed on each call, so the handler can change it
        // without altering the values later calls start from.
        InsetPadding insetPadding2 = new InsetPadding();
        insetPadding2.start = insetPadding.start;
        insetPadding2.top = insetPadding.top;
        insetPadding2.end = insetPadding.end;
        insetPadding2.bottom = insetPadding.bottom;
        return insetHandler.applyWindowInsets(view, windowInsetsCompat, insetPadding2);
    }

    /**
     * Byte 19 pairs a local service client with the process-wide ApiRequest; any other byte keeps
     * the context for getCacheFile and leaves primary null.
     */
    public SharedState(Context context, byte b) {
        switch (b) {
            case 19:
                ClientOptions options = ClientOptions.defaults;
                this.primary = new LocalServiceClient(context, options);
                ApiRequest apiRequest;
                // The ApiRequest singleton is created at most once under the class lock and built
                // from the application context, so it does not keep an activity alive.
                synchronized (ApiRequest.class) {
                    apiRequest = ApiRequest.instance;
                    if (apiRequest == null) {
                        apiRequest = new ApiRequest(context.getApplicationContext());
                        ApiRequest.instance = apiRequest;
                    }
                }
                this.secondary = apiRequest;
                return;
            default:
                this.secondary = context;
                this.primary = null;
                return;
        }
    }

    /**
     * Exactly one slot ends up non-null: primary gets a Messenger for the plain messenger
     * descriptor, secondary gets a zzd for the compat descriptor.
     */
    public SharedState(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        } else {
            this.secondary = new zzd(iBinder);
            this.primary = null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the cast is not checked at runtime
        // and the original throwable propagates as is; callers write throw sneakyThrow(x) only so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
