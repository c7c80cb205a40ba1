package ir.tapsell.plus;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;

/**
 * The transport runtime's SQLite event store: transport contexts, events and their payload chunks,
 * and the counts of dropped events.
 */
public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    /** The wall clock, and the clock of time since boot. */
    public final Clock clock;
    public final Clock monotonicClock;
    public final QueryLimit config;
    private final StoreBackend backend;
    public final InstanceProvider tokenSupplier;

    public EventStore(Clock clock, Clock monotonicClock, QueryLimit config, StoreBackend backend, InstanceProvider tokenSupplier) {
        this.clock = clock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.backend = backend;
        this.tokenSupplier = tokenSupplier;
    }

    public SQLiteDatabase getDatabase() {
        return backend.getWritableDatabase();
    }

    /**
     * Runs the step on the database in one transaction and returns what it returns.
     */
    public Object runInTransaction(StoreFunction step) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds count to the events dropped for this reason from this log source.
     */
    public void recordDrop(long count, EventDropReason reason, String logSource) {
        runInTransaction(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            String[] key = {logSource, Integer.toString(reason.getNumber())};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean known;
            try {
                known = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (known) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }

    /**
     * Up to limit stored events of the transport context, oldest rows first; none when the context
     * has no row.
     */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext transportContext, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = getTransportContextId(db, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline", "product_id", "pseudonymous_id", "experiment_ids_clear_blob", "experiment_ids_encrypted_blob"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            new TransportTaskRunner(this, events, transportContext, (byte) 9).apply(cursor);
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * The row id of the context's transport_contexts row, or null when it has none.
     */
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(transportContext.backendName);
        args.add(String.valueOf(PriorityMapping.toValue(transportContext.priority)));
        if (transportContext.extras != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.extras, Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
