/*
 * Acts as one callback object for several unrelated interfaces. It carries three untyped slots
 * whose meaning depends on the entry point called and, for apply and onResult, on the mode byte.
 * In apply, mode 8 inserts one event into SQLite, mode 9 turns event rows into EventRecord
 * objects, and other modes build dropped-event batches with storage and upload state. execute
 * stores an event through a mode-8 instance and then schedules delivery. The other methods forward
 * task outcomes, cache and announce a push token, route request results, and cancel a transition.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.core.os.CancellationSignal;
import androidx.transition.Transition;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransportTaskRunner implements ResultCallback, Continuation, SynchronizationGuard.CriticalSection,
        StoreFunction, CancellationSignal.OnCancelListener, SuccessContinuation {

    /**
     * Only apply and onResult read this field; the other entry points ignore it, and onResult
     * sends every value except 0, 1 and 6 to its default branch.
     */
    public final byte mode;

    /**
     * Slot types differ per entry point: execute expects an EventStoreOwner, TransportContext and
     * EventMetadata, while the mode-8 apply it creates expects an EventStore, EventMetadata and
     * TransportContext; wrong types throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TransportTaskRunner(Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Forwards the task's outcome to the TaskCompletionSource in first, whose setResult and
     * setException throw if it is already complete. A task that failed without an exception, such
     * as a canceled one, only sets the flag on its first arrival when the flag starts false. From
     * the second such arrival on, the task in the CompletionHolder gets a null result through
     * trySetResult, which tolerates an already completed task. The returned task is always already
     * completed with null.
     */
    @Override
    public Object then(Task task) {
        TaskCompletionSource sink = (TaskCompletionSource) first;
        AtomicBoolean completed = (AtomicBoolean) second;
        CompletionHolder holder = (CompletionHolder) third;
        if (task.isSuccessful()) {
            sink.setResult(task.getResult());
        } else if (task.getException() != null) {
            sink.setException(task.getException());
        } else if (completed.getAndSet(true)) {
            ((TaskCompletionSource) ((TaskHolder) holder.source).task).trySetResult(null);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object input) {
        switch (this.mode) {


            // Receives the open database as input, as execute arranges through runInTransaction.
            // It returns the new events row id as a Long, or -1 when the event is dropped.
            case 8: {
                EventStore this_ = (EventStore) first;
                EventMetadata eventMetadata = (EventMetadata) second;
                EncodedPayload encodedPayload = eventMetadata.encodedPayload;
                String transportName = eventMetadata.transportName;
                TransportContext transportContext = (TransportContext) third;
                SQLiteDatabase db = (SQLiteDatabase) input;
                Integer zero = 0;
                long pageCount = this_.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Database size in bytes is page_size times page_count: for example, 4096-byte
                // pages times 2560 pages gives 10,485,760. Reaching maxStorageBytes exactly
                // already counts as full.
                long dbSize = this_.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                QueryLimit config = this_.config;
                Long eventId;
                if (dbSize >= config.maxStorageBytes) {
                    // A full database records one CACHE_FULL drop for this transport name and
                    // writes no rows.
                    this_.recordDrop(1L, EventDropReason.CACHE_FULL, transportName);
                    eventId = -1L;
                } else {
                    // An existing transport_contexts row for this context is reused; otherwise a
                    // new one is inserted with next_request_ms 0 and the priority stored as the
                    // integer from PriorityMapping.
                    Long existingContextId = EventStore.getTransportContextId(db, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.backendName);
                        contextValues.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.priority)));
                        contextValues.put("next_request_ms", zero);
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            // Null extras leave the column unset.
                            contextValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                        }
                        contextId = db.insert("transport_contexts", null, contextValues);
                    }

                    int maxBlobSize = config.maxBlobBytesPerRow;
                    byte[] payloadBytes = encodedPayload.bytes;
                    // Payloads that do not fit into one row are stored in chunks in event_payloads.
                    boolean inline;
                    // A payload exactly maxBlobSize bytes long still goes inline, since the test
                    // is <=.
                    if (payloadBytes.length <= maxBlobSize) {
                        inline = true;
                    } else {
                        inline = false;
                    }

                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", transportName);
                    eventValues.put("timestamp_ms", Long.valueOf(eventMetadata.eventMillis));
                    eventValues.put("uptime_ms", Long.valueOf(eventMetadata.uptimeMillis));
                    eventValues.put("payload_encoding", encodedPayload.encoding.name);
                    eventValues.put("code", eventMetadata.code);
                    eventValues.put("num_attempts", zero);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // Chunked events keep an empty, not null, payload here. Their bytes go to
                    // event_payloads rows that reference insertedId, so this row must be inserted
                    // first.
                    eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                    eventValues.put("product_id", eventMetadata.productId);
                    eventValues.put("pseudonymous_id", eventMetadata.pseudonymousId);
                    eventValues.put("experiment_ids_clear_blob", eventMetadata.experimentIdsClear);
                    eventValues.put("experiment_ids_encrypted_blob", eventMetadata.experimentIdsEncrypted);
                    long insertedId = db.insert("events", null, eventValues);

                    if (!inline) {
                        // The payload is split into maxBlobSize pieces numbered from 1: 2500 bytes
                        // with a 1000-byte limit gives ceil(2.5) = 3 chunks covering [0,1000),
                        // [1000,2000) and [2000,2500).
                        int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] chunkBytes = Arrays.copyOfRange(payloadBytes, (chunk - 1) * maxBlobSize,
                                    Math.min(chunk * maxBlobSize, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insertedId));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            db.insert("event_payloads", null, chunkValues);
                        }
                    }

                    // Writes one event_metadata row per map entry, with keys and values cast to
                    // String; an empty map writes none.
                    for (Iterator iterator = Collections.unmodifiableMap(eventMetadata.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insertedId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        db.insert("event_metadata", null, metadataValues);
                    }
                    eventId = insertedId;
                }
                return eventId;
            }


            // Appends one EventRecord per cursor row to the list in second, all sharing the
            // TransportContext in third, and returns null. Columns are read by position: 0 id, 1
            // transport name, 2 event millis, 3 uptime, 4 encoding, 5 inline payload, 6 code, 7
            // inline flag, 8 product id, 9 pseudonymous id, and 10 and 11 the experiment id blobs.
            // The query must select them in that order.
            case 9: {
                EventStore this_ = (EventStore) first;
                ArrayList arrayList = (ArrayList) second;

                TransportContext transportContext = (TransportContext) third;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean shouldInlinePayload = cursor.getInt(7) != 0;
                    EventMetadataBuilder eventBuilder = new EventMetadataBuilder();
                    eventBuilder.metadata = new HashMap<>();

                    String transportName = cursor.getString(1);
                    // A null transport name stops the whole loop, not just this row, and records
                    // added earlier stay in the list.
                    if (transportName == null) {
                        ProcessLogger.error("Null transportName");
                        break;
                    }

                    eventBuilder.transportName = transportName;
                    eventBuilder.eventMillis = cursor.getLong(2);
                    eventBuilder.uptimeMillis = cursor.getLong(3);


                    if (shouldInlinePayload) {
                        String encodingName = cursor.getString(4);
                        Encoding eventEncoding =
                                (encodingName == null) ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        byte[] payload = cursor.getBlob(5);
                        eventBuilder.encodedPayload = new EncodedPayload(eventEncoding, payload);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding eventEncoding =
                                (encodingName == null) ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Non-inline payloads are rebuilt from event_payloads rows ordered by
                        // sequence_num, the numbering mode 8 gave the chunks when splitting them.
                        Cursor payloadCursor =
                                this_.getDatabase()
                                        .query(
                                                "event_payloads",
                                                new String[]{"bytes"},
                                                "event_id = ?",
                                                new String[]{String.valueOf(eventId)},
                                                null,
                                                null,
                                                "sequence_num");

                        byte[] payloadBytes;
                        try {
                            ArrayList<byte[]> parts = new ArrayList<>();
                            int payloadLength = 0;
                            // Works in two passes: the first collects the parts and sums their
                            // lengths, and the second copies them in order. Parts of 1000, 1000
                            // and 500 bytes land at offsets 0, 1000 and 2000 of a 2500-byte array,
                            // and with no rows the payload is empty.
                            while (payloadCursor.moveToNext()) {
                                byte[] part = payloadCursor.getBlob(0);
                                parts.add(part);
                                payloadLength += part.length;
                            }

                            payloadBytes = new byte[payloadLength];
                            int offset = 0;
                            for (int i = 0; i < parts.size(); i++) {
                                byte[] part = (byte[]) parts.get(i);
                                System.arraycopy(part, 0, payloadBytes, offset, part.length);
                                offset += part.length;
                            }
                        } finally {
                            // Closed in finally so the chunk cursor is released even if reading a
                            // blob throws.
                            payloadCursor.close();
                        }

                        eventBuilder.encodedPayload = new EncodedPayload(eventEncoding, payloadBytes);
                    }

                    // Nullable columns are copied only when not NULL; otherwise the builder's
                    // field is left unset.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6);
                    }

                    if (!cursor.isNull(8)) {
                        eventBuilder.productId = cursor.getInt(8);
                    }

                    if (!cursor.isNull(9)) {
                        String pseudonymousId = cursor.getString(9);
                        eventBuilder.pseudonymousId = pseudonymousId;
                    }

                    if (!cursor.isNull(10)) {
                        byte[] experimentIdsClearBlob = cursor.getBlob(10);
                        eventBuilder.experimentIdsClear = experimentIdsClearBlob;
                    }

                    if (!cursor.isNull(11)) {
                        byte[] experimentIdsEncryptedBlob = cursor.getBlob(11);
                        eventBuilder.experimentIdsEncrypted = experimentIdsEncryptedBlob;
                    }

                    EventMetadata eventMetadata = eventBuilder.build();
                    arrayList.add(new EventRecord(eventId, transportContext, eventMetadata));
                }
                return null;
            }


            // Groups dropped-event counts from the cursor by source name and turns each group into
            // a LogEventDroppedBatch added to storeSession.groups. It then fills the session with
            // the last upload window, storage usage and token, and returns them together as a
            // BatchResult. Cursor columns are 0 source name, 1 reason number and 2 event count.
            default: {
                EventStore this_ = (EventStore) first;
                HashMap map = (HashMap) second;
                StoreSession storeSession = (StoreSession) third;
                ArrayList var3 = (ArrayList) storeSession.groups;
                Cursor cursor1 = (Cursor) input;

                while (cursor1.moveToNext()) {
                    String sourceName = cursor1.getString(0);
                    int var6 = cursor1.getInt(1);
                    EventDropReason reason;
                    // Each reason number maps to its EventDropReason; an unrecognized number is
                    // logged and treated as REASON_UNKNOWN.
                    if (var6 != EventDropReason.REASON_UNKNOWN.getNumber()) {
                        if (var6 == EventDropReason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = EventDropReason.MESSAGE_TOO_OLD;
                        } else if (var6 == EventDropReason.CACHE_FULL.getNumber()) {
                            reason = EventDropReason.CACHE_FULL;
                        } else if (var6 == EventDropReason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = EventDropReason.PAYLOAD_TOO_BIG;
                        } else if (var6 == EventDropReason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = EventDropReason.MAX_RETRIES_REACHED;
                        } else if (var6 == EventDropReason.INVALID_PAYLOD.getNumber()) {
                            reason = EventDropReason.INVALID_PAYLOD;
                        } else if (var6 == EventDropReason.SERVER_ERROR.getNumber()) {
                            reason = EventDropReason.SERVER_ERROR;
                        } else {
                            Logger.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", var6);
                            reason = EventDropReason.REASON_UNKNOWN;
                        }
                    } else {
                        reason = EventDropReason.REASON_UNKNOWN;
                    }

                    long eventCount = cursor1.getLong(2);
                    // Rows that share a source name accumulate in one list, so two rows for source
                    // A give a single batch for A with two LogEventDropped entries.
                    if (!map.containsKey(sourceName)) {
                        map.put(sourceName, new ArrayList<>());
                    }

                    ((List) map.get(sourceName)).add(new LogEventDropped(eventCount, reason));
                }

                // Batches follow HashMap iteration order, not cursor order.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int defaultCount = LogEventDroppedBatch.defaultCount;
                    new ArrayList<>();
                    LogEventDroppedBatch logEventDroppedBatch = new LogEventDroppedBatch(
                            (String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())
                    );
                    var3.add(logEventDroppedBatch);
                }

                long eventMillis = this_.clock.getTime();

                SQLiteDatabase sqLiteDatabase = this_.getDatabase();
                sqLiteDatabase.beginTransaction();

                LongPair var7;
                try {
                    // Only the first row of global_log_event_state is read; its
                    // last_metrics_upload_ms and the current clock time form the LongPair stored
                    // as lastUpload.
                    Cursor cursor2 = sqLiteDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);

                    try {
                        cursor2.moveToNext();
                        long var11 = cursor2.getLong(0);
                        var7 = new LongPair(var11, eventMillis);
                    } finally {
                        cursor2.close();
                    }

                    // The transaction is marked successful only after the read finishes;
                    // endTransaction in finally closes it either way and rolls it back if the read
                    // threw.
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }

                storeSession.lastUpload = var7;

                // pageSize holds the page_count result; multiplied by page_size it gives the
                // current database size in bytes. That size is paired with
                // QueryLimit.DEFAULT.maxStorageBytes rather than this_.config.
                long pageSize = this_.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long var8 = this_.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageSize;

                PoolConfig poolConfig = new PoolConfig(var8, (long) QueryLimit.DEFAULT.maxStorageBytes);
                storeSession.cache = new LazyHolder(poolConfig);
                storeSession.token = (String) this_.tokenSupplier.get();
                // The BatchResult carries the same values just stored on storeSession, with the
                // groups wrapped read-only.
                return new BatchResult((LongPair) storeSession.lastUpload,
                        Collections.unmodifiableList(var3),
                        (LazyHolder) storeSession.cache,
                        (String) storeSession.token);
            }
        }
    }

    @Override
    public void onResult(Result result) {
        switch (this.mode) {
            // Here first is an OrderProcessor, second the Orders being handled and third the list
            // holding it. On an ok status the message is serialized by Gson and reparsed as a
            // JSONObject so its boolean left can be read: true joins the channel, false submits a
            // joined_before error. A message without a boolean left, or one that is not a JSON
            // object, throws JSONException, which removes the order from the list and calls
            // releaseAndReschedule with 1500.
            case 0:
                OrderProcessor orderProcessor = (OrderProcessor) first;
                Orders orders = ((Orders) second);
                List ordersList = (List) third;

                String status = result.getStatus();
                if (status.equals("ok")) {
                    try {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        JSONObject jobject;
                        jobject = new JSONObject(gson.toJson(result.getMessage()));
                        boolean left = jobject.getBoolean("left");
                        if (left)
                            orderProcessor.client.joinChannel(orderProcessor.activity, orders.getChId(), orders.getAcHa(), orderProcessor.callback);
                        else
                            orderProcessor.submitError("false", "joined_before");

                    } catch (JSONException e) {
                        ordersList.remove(orders);
                        orderProcessor.releaseAndReschedule(1500L);
                    }
                } else {
                    // Any status other than ok submits a false result carrying the message text,
                    // again with 1500.
                    orderProcessor.submitResult(1500L, "false", String.valueOf(result.getMessage()));
                }
                break;


            // Collects several results: third counts the ones still outstanding and second keeps
            // the first failure. An ok result stores its message as tag, so the last ok wins. When
            // the count reaches zero the callback receives the stored failure, or an ok Result
            // with the tag and code 200. Example: a count of 3 with results ok, failure A, failure
            // B delivers A.
            case 1:
                OrderProcessor orderProcessor1 = (OrderProcessor) first;
                AtomicReference<Result> resultAtomic = (AtomicReference<Result>) second;
                AtomicInteger atomicInteger = (AtomicInteger) third;

                status = result.getStatus();
                if (status.equals("ok"))
                    orderProcessor1.tag = result.getMessage();
                else
                    while (!resultAtomic.compareAndSet(null, result) && resultAtomic.get() == null) ;
                if (atomicInteger.decrementAndGet() == 0)
                    orderProcessor1.callback.onResult(resultAtomic.get() != null ? resultAtomic.get() : new Result("ok", orderProcessor1.tag, 200));
                break;


            // Mode 6 passes slots of the same types as mode 1 to GetCoinPage.collectBatchResult.
            case 6:
                GetCoinPage.collectBatchResult((GetCoinPage) first,
                        (AtomicReference<Result>) second,
                        (AtomicInteger) third,
                        result);
                break;

            default:
                // Every mode other than 0, 1 and 6 ends here, with a String and a Dialog expected
                // in the second and third slots.
                HomeFragment.onChannelLookupResult((HomeFragment) first,
                        (String) second,
                        (Dialog) third,
                        result);
                break;
        }
    }

    /**
     * Stores one event in a transaction and then schedules its transport context. The mode-8
     * runner is built with the store, metadata and context in that order, which matches what apply
     * casts but differs from this object's own slot order.
     */
    @Override
    public Object execute() {
        EventStoreOwner owner = (EventStoreOwner) first;
        TransportContext transportContext = (TransportContext) second;
        EventMetadata eventMetadata = (EventMetadata) third;
        EventStore this_ = (EventStore) owner.store;

        Priority priority = transportContext.priority;
        String transportName = eventMetadata.transportName;
        String backendName = transportContext.backendName;
        String tag = Logger.createTag("SQLiteEventStore");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }

        this_.runInTransaction(new TransportTaskRunner(this_, eventMetadata, transportContext, (byte) 8));
        // This runs whether the event was stored or dropped, since the id returned by the
        // transaction is discarded.
        owner.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Receives a new push token and saves it in the token preferences. For the default app, it
     * broadcasts the token when auto-init is on or the token is new or changed. The returned task
     * is already completed with the token.
     */
    @Override
    public Task then(Object input) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
        String firebaseMessagingService = (String) second;
        TokenStore tokenStore = (TokenStore) this.third;
        String token = (String) input;
        PushTokenStore store = FirebaseMessaging.getStore(firebaseMessaging.context);
        FirebaseAppInstance firebaseApp = firebaseMessaging.firebaseApp;
        firebaseApp.checkNotDeleted();
        // The key prefix is empty for the app named [DEFAULT] and the sender id otherwise, so for
        // the default app with firebaseMessagingService S the key is |T|S|*.
        String firebaseAppName = "[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.getSenderId();
        String firebaseInstanceInstallationId = firebaseMessaging.installations.getId();

        synchronized (store) {
            String tokenPrefs = TokenStore.createToken(System.currentTimeMillis(), token, firebaseInstanceInstallationId);

            // A null record from createToken skips the write but not the notification step below.
            if (tokenPrefs != null) {
                SharedPreferences sharedPreferences = ((SharedPreferences) store.prefs);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                StringBuilder sb = new StringBuilder(firebaseAppName);
                sb.append("|T|");
                sb.append(firebaseMessagingService);
                sb.append("|*");
                editor.putString(sb.toString(), tokenPrefs);
                // commit writes synchronously while the lock on store is still held.
                editor.commit();
            }
        }

        // Notification is skipped only when auto-init is off and the previous TokenStore holds
        // this same token.
        if (firebaseMessaging.autoInit.isAutoInitEnabled() || tokenStore == null || !token.equals((String) tokenStore.token)) {

            firebaseApp = firebaseMessaging.firebaseApp;
            firebaseApp.checkNotDeleted();
            firebaseAppName = firebaseApp.name;

            // Apps other than [DEFAULT] get no broadcast.
            if ("[DEFAULT]".equals(firebaseAppName)) {

                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    firebaseApp.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + firebaseAppName);
                }


                boolean b = firebaseMessaging.autoInit.isAutoInitEnabled();

                Intent intent = new Intent();
                intent.putExtra("token", token);

                // Auto-init, read again here, selects FCM_REGISTERED when enabled and NEW_TOKEN
                // otherwise; either way the token travels as the token extra.
                if (b) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED");
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN");
                }


                (new LocalBroadcaster(firebaseMessaging.context)).sendBroadcast(intent);
            }
        }

        return Tasks.forResult(token);
    }

    @Override
    public void onCancel() {
        // Casts the slots to Runnable, Transition and Runnable and hands them to
        // FragmentTransitionCancel.cancel; other slot types throw ClassCastException.
        FragmentTransitionCancel.cancel((Runnable) first, (Transition) second, (Runnable) third);
    }
}
