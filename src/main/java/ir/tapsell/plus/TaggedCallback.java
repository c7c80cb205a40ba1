/*
 * One class standing in for many small callbacks. Each instance carries a target, an argument and
 * a kind tag, and every interface method casts target and argument to the types its callback
 * needs. Methods with several uses switch on kind; the rest ignore it. The callbacks include
 * Firebase component factories and task continuations, a datatransport event loader, media3
 * analytics dispatch and track factories, and account RPC reply handlers for EitaApiHelper. When a
 * library keeps the needed step in a private method, callPrivate reaches it by reflection. Each
 * instance must be built with the kind and types its caller expects, or the casts throw
 * ClassCastException.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import androidx.collection.ArrayMap;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.datatransport.Priority;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.Utilities;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class TaggedCallback implements ResultCallback, ComponentFactory, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, TrackInfoFactory, RequestDelegate, StoreFunction, Observer, DnsQuery.Factory, Continuation, OnCompleteListener {
    /**
     * Picks the branch inside methods that serve more than one callback; then, apply, onChange,
     * both media3 invoke overloads' iteration hook, onComplete, newQuery and onCancel never read
     * it.
     */
    public final byte kind;
    public final Object target;
    public final Object argument;

    public TaggedCallback(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A task continuation that removes the argument key from the target map and passes the task
     * through unchanged. The removal runs under the map's monitor because ArrayMap is not
     * thread-safe.
     */
    @Override
    public final Object then(Task sessionConfigs) {
        ArrayMap settingsCache = (ArrayMap) this.target;
        String str = (String) this.argument;
        synchronized (settingsCache) {
            settingsCache.remove(str);
            return sessionConfigs;
        }
    }

    /**
     * Loads up to config.limit events for one transport context. It first loads events of the
     * query's own priority, then those of the other priorities in Priority enum order, until the
     * limit is reached. It then fetches all their metadata rows in one query and attaches them.
     */
    @Override
    public final Object apply(Object obj) {
        ArrayList arrayList;
        EventStore eventStore = (EventStore) this.target;
        TransportContext eventQuery = (TransportContext) this.argument;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Priority eventType = eventQuery.priority;
        QueryLimit queryLimit = eventStore.config;
        // The query's own priority may use the whole limit.
        ArrayList events = eventStore.loadEvents(sQLiteDatabase, eventQuery, queryLimit.limit);
        Priority[] values = Priority.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                arrayList = events;
                break;
            }
            Priority eventType2 = values[i];
            if (eventType2 != eventType) {
                // The remaining budget. For example, a limit of 200 with 150 events loaded leaves
                // 50 for the next priority; at 0 or below the loop stops and later priorities are
                // skipped.
                int size = queryLimit.limit - events.size();
                if (size <= 0) {
                    arrayList = events;
                    break;
                }
                events.addAll(eventStore.loadEvents(sQLiteDatabase, eventQuery.withEventType(eventType2), size));
            }
            i++;
        }
        HashMap hashMap = new HashMap();
        // Builds a literal id list; for example, ids 4, 7 and 9 give event_id IN (4,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            sb.append(((EventRecord) arrayList.get(i2)).id);
            if (i2 < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long j = query.getLong(0);
                // Groups rows into one set per event id; the long id is boxed the same way for get
                // and put, so lookups match.
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long j2 = eventRecord.id;
            // Events with no metadata rows stay as loaded. The others are rebuilt with every
            // metadata pair added and replaced in place through the list iterator, which keeps the
            // original order.
            if (hashMap.containsKey(j2)) {
                EventMetadataBuilder builder = eventRecord.event.toBuilder();
                for (MetadataEntry metadataEntry : (Set<MetadataEntry>) hashMap.get(j2)) {
                    builder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                listIterator.set(new EventRecord(j2, eventRecord.transportContext, builder.build()));
            }
        }
        return arrayList;
    }

    /**
     * Kind 0 forwards to AccountJoinActivity with the result before the argument; any other kind
     * goes to LoginActivity, whose helper takes the argument first.
     */
    @Override
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0:
                AccountJoinActivity.postResolveResult((AccountJoinActivity) this.target, result, (String) this.argument);
                return;
            default:
                LoginActivity.handleLoginResult((LoginActivity) this.target, (String) this.argument, result);
                return;
        }
    }

    /**
     * Builds the track list for one track group through DefaultTrackSelector's private lambdas,
     * called with a null receiver. Kind 14 uses the video lambda; any other kind uses the text
     * lambda. The target carries the selector Parameters, and the argument carries the second
     * captured value: an int[] for video, a String for text.
     */
    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.kind) {
            case 14:
                return (List) callPrivate(DefaultTrackSelector.class, null, "lambda$selectVideoTrack$1", new Class<?>[]{DefaultTrackSelector.Parameters.class, int[].class, int.class, TrackGroup.class, int[].class}, this.target, this.argument, i, trackGroup, iArr);
            default:
                return (List) callPrivate(DefaultTrackSelector.class, null, "lambda$selectTextTrack$3", new Class<?>[]{DefaultTrackSelector.Parameters.class, String.class, int.class, TrackGroup.class, int[].class}, this.target, this.argument, i, trackGroup, iArr);
        }
    }

    /**
     * Sends one change event to two observers in turn, target first; if the first throws, the
     * second is not called.
     */
    @Override
    public final void onChange(ChangeEvent changeEvent) {
        ((Observer) this.target).onChange(changeEvent);
        ((Observer) this.argument).onChange(changeEvent);
    }

    /**
     * A media3 listener event: obj is each AnalyticsListener, target is the EventTime and argument
     * is the payload. Kinds 8 and 11 both call onCues, the first with a list of cues and the
     * second with a CueGroup. Kind 4 and any kind not listed fall through to
     * onTrackSelectionParametersChanged.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        Object obj3 = this.argument;
        switch (i) {
            case 2:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) obj2, (PlaybackParameters) obj3);
                return;
            case 3:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) obj2, (Player.Commands) obj3);
                return;
            case 5:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) obj2, (AudioAttributes) obj3);
                return;
            case 6:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) obj2, (Metadata) obj3);
                return;
            case 7:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) obj2, (Tracks) obj3);
                return;
            case 8:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) obj2, (List) obj3);
                return;
            case 9:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) obj2, (DeviceInfo) obj3);
                return;
            case 10:
                ((AnalyticsListener) obj).onVideoSizeChanged((AnalyticsListener.EventTime) obj2, (VideoSize) obj3);
                return;
            case 11:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) obj2, (CueGroup) obj3);
                return;
            default:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) obj2, (TrackSelectionParameters) obj3);
                return;
        }
    }

    /**
     * Runs after a batch of listener events. It hands the player (argument), the listener and the
     * flags of the events just sent to the collector's private setPlayer lambda on the target.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        callPrivate(DefaultAnalyticsCollector.class, this.target, "lambda$setPlayer$1", new Class<?>[]{Player.class, AnalyticsListener.class, FlagSet.class}, this.argument, obj, flagSet);
    }

    /**
     * Kind 1 wraps another component factory in a trace section named by the argument. Any other
     * kind builds a HeaderPair named by the argument, whose value depends on the
     * DeviceInfoProvider's own kind: target SDK, minimum SDK, device form factor or installer
     * package.
     */
    @Override
    public final Object createComponent(ComponentContainer componentContainer) {
        String str;
        byte b = this.kind;
        String name = (String) this.argument;
        Object obj2 = this.target;
        switch (b) {
            case 1:
                ComponentInfo componentInfo = (ComponentInfo) obj2;
                try {
                    Trace.beginSection(name);
                    return ((ComponentFactory) componentInfo.factory).createComponent(componentContainer);
                } finally {
                    // Closed in finally, so the trace section ends even when the wrapped factory
                    // throws.
                    Trace.endSection();
                }
            default:
                DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) obj2;
                Context context = (Context) componentContainer.get(Context.class);
                byte b2 = deviceInfoProvider.kind;
                // The empty string is the value reported whenever the information below is
                // unavailable.
                String str2 = "";
                switch (b2) {
                    case 20:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        return new HeaderPair(name, str2);
                    case 21:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            int i2 = Build.VERSION.SDK_INT;
                            // ApplicationInfo.minSdkVersion exists only from API 24, so older
                            // devices report an empty value.
                            if (i2 >= 24) {
                                str2 = String.valueOf(applicationInfo2.minSdkVersion);
                            }
                        }
                        return new HeaderPair(name, str2);
                    case 22:
                        int i = Build.VERSION.SDK_INT;
                        // The checks run in order and the first match wins; a device reporting
                        // both television and watch features is reported as tv.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                        } else if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "embedded";
                        }
                        return new HeaderPair(name, str2);
                    default:
                        // Returns null when no installer is recorded, which gives an empty value;
                        // otherwise the name goes through FirebaseCommonRegistrar's private
                        // safeValue.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str = (String) callPrivate(FirebaseCommonRegistrar.class, null, "safeValue", new Class<?>[]{String.class}, installerPackageName);
                        } else {
                            str = "";
                        }
                        return new HeaderPair(name, str);
                }
        }
    }

    /**
     * Fires on task completion, whether it succeeded or not, and has the messaging service finish
     * the work for the intent held in the argument.
     */
    @Override
    public final void onComplete(Task sessionConfigs) {
        ((FirebaseMessagingService) this.target).finishTask((Intent) this.argument);
    }

    /**
     * Delegates to the cache's getOrCreate, handing it the wrapped factory together with the
     * question.
     */
    @Override
    public final DnsQuery newQuery(Question question) {
        return RealDnsCache.getOrCreate((RealDnsCache) this.target, (DnsQuery.Factory) this.argument, question);
    }

    /**
     * On cancellation, runs the controller's private startAnimations lambda with the Animator
     * (target) and the Operation (argument).
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        callPrivate(DefaultSpecialEffectsController.class, null, "startAnimations$lambda$3", new Class<?>[]{Animator.class, SpecialEffectsController.Operation.class}, this.target, this.argument);
    }

    /**
     * Handles one RPC reply for EitaApiHelper. In every kind, a non-null error goes to
     * handleFailure with its code and text, even if an object also arrived. A reply with neither
     * object nor error is reported as fail, server_connection, 505. The kinds differ only in what
     * a successful object becomes.
     */
    @Override // ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        switch (this.kind) {
            case 16:
                EitaApiHelper eitaApiHelper = (EitaApiHelper) this.target;
                ResultCallback responseHandler = (ResultCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        eitaApiHelper.handleSentCode(tLObject, responseHandler);
                        return;
                    } else {
                        eitaApiHelper.deliverResult(responseHandler, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper.handleFailure(tL_error.code, tL_error.text, responseHandler);
                return;
            case 17:
                EitaApiHelper eitaApiHelper2 = (EitaApiHelper) this.target;
                TaggedCallback callback = (TaggedCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // Sign-up required is reported as ok with code 502, so callers must check
                        // the code as well as the status.
                        if (tLObject instanceof TLRPC.TL_auth_authorizationSignUpRequired) {
                            eitaApiHelper2.deliverResult(callback, new Result("ok", "SingUp", 502));
                            return;
                        } else {
                            eitaApiHelper2.deliverResult(callback, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                            return;
                        }
                    } else {
                        eitaApiHelper2.deliverResult(callback, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper2.handleFailure(tL_error.code, tL_error.text, callback);
                return;
            case 18:
                EitaApiHelper eitaApiHelper3 = (EitaApiHelper) this.target;
                ResultCallback responseHandler2 = (ResultCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        eitaApiHelper3.deliverResult(responseHandler2, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                        return;
                    } else {
                        eitaApiHelper3.deliverResult(responseHandler2, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper3.handleFailure(tL_error.code, tL_error.text, responseHandler2);
                return;
            case 19:
                EitaApiHelper eitaApiHelper4 = (EitaApiHelper) this.target;
                ResultCallback responseHandler3 = (ResultCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        eitaApiHelper4.handleSentCode(tLObject, responseHandler3);
                        return;
                    } else {
                        eitaApiHelper4.deliverResult(responseHandler3, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper4.handleFailure(tL_error.code, tL_error.text, responseHandler3);
                return;
            case 20:
                EitaApiHelper eitaApiHelper5 = (EitaApiHelper) this.target;
                ResultCallback responseHandler4 = (ResultCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // Hex-encodes the salt and flattens the password fields into JSON, with
                        // has_recovery stored as 1 or 0.
                        TLRPC.account_Password account_password = (TLRPC.TL_account_password_layer84) tLObject;
                        JsonBuilder jsonBuilder = new JsonBuilder();
                        jsonBuilder.putString("current_salt", Utilities.bytesToHex(account_password.current_salt));
                        jsonBuilder.putString("hint", account_password.hint);
                        jsonBuilder.putString("email_unconfirmed_pattern", account_password.email_unconfirmed_pattern);
                        jsonBuilder.putNumber("has_recovery", account_password.has_recovery ? 1 : 0);
                        eitaApiHelper5.deliverResult(responseHandler4, new Result("ok", new Gson().toJson(jsonBuilder), 200));
                        return;
                    }
                    eitaApiHelper5.deliverResult(responseHandler4, new Result("fail", "server_connection", 505));
                    return;
                }
                eitaApiHelper5.handleFailure(tL_error.code, tL_error.text, responseHandler4);
                return;
            default:
                EitaApiHelper eitaApiHelper6 = (EitaApiHelper) this.target;
                ResultCallback responseHandler5 = (ResultCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // This branch checks the object's type before casting. Any other type is
                        // reported as fail with code 503 and a fixed message string.
                        if (tLObject instanceof TLRPC.TL_auth_authorization) {
                            eitaApiHelper6.deliverResult(responseHandler5, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                            return;
                        } else {
                            eitaApiHelper6.deliverResult(responseHandler5, new Result("fail", "\u062e\u0637\u0627\u06cc\u06cc \u0627\u0632 \u0633\u0645\u062a \u0627\u06cc\u062a\u0627 \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f", 503));
                            return;
                        }
                    } else {
                        eitaApiHelper6.deliverResult(responseHandler5, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper6.handleFailure(tL_error.code, tL_error.text, responseHandler5);
                return;
        }
    }

    /**
     * Sets the same fields as the other constructor. Because a String first parameter is the more
     * specific overload, a call whose first value is a String lands here and stores that string as
     * the argument, not the target.
     */
    public TaggedCallback(String argument, Object target, byte kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * The libraries keep these steps in private methods (their own lambdas are the only callers):
     * reached by reflection.
     */
    private static Object callPrivate(Class<?> owner, Object receiver, String name, Class<?>[] types, Object... args) {
        try {
            // getDeclaredMethod sees only methods declared on the owner itself and needs the exact
            // parameter types; a mismatch surfaces as IllegalStateException.
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // Exceptions thrown by the called method arrive wrapped in InvocationTargetException,
            // which is a ReflectiveOperationException and so is rethrown as IllegalStateException.
            return method.invoke(receiver, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
