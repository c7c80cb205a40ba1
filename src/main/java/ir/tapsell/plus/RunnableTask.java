/*
 * Runnable with three jobs chosen by type; each job casts the three untyped fields to the types it
 * needs. Type 0 completes a network response: it sends a successful JSON result to the request's
 * activity on the UI thread or reports the error, then finishes the request and runs an optional
 * follow-up Runnable. Type 1 sends a crash report through a queue, then sleeps for a rate-based
 * delay that grows exponentially and is capped at one hour. Any other type acknowledges a cloud
 * message through a messenger client and passes a CountDownLatch to the send's completion
 * listener.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class RunnableTask implements Runnable {
    public final byte type;
    public final Object source;
    public final Object payload;
    /**
     * Depending on type, holds the report queue, an optional follow-up Runnable or a
     * CountDownLatch.
     */
    public final Object latch;

    /**
     * The fields are assigned to match the casts in run's case 1: queue to latch, report to
     * source, completion to payload.
     */
    public RunnableTask(ReportSendQueue queue, CrashReport report, TaskCompletionSource completion) {
        this.type = 1;
        this.latch = queue;
        this.source = report;
        this.payload = completion;
    }

    public RunnableTask(Object source, Object payload, Object latch, byte type) {
        this.type = type;
        this.source = source;
        this.payload = payload;
        this.latch = latch;
    }

    private void deliverResponse() {
        ((HttpRequest) this.source).markDelivered();
        Response responseWrapper = (Response) this.payload;
        VolleyError errorRef = responseWrapper.error;
        boolean isSuccess = errorRef == null;
        HttpRequest request = (HttpRequest) this.source;
        if (isSuccess) {
            JSONObject json = (JSONObject) responseWrapper.result;
            Object lock = request.lock;
            TransportTaskRunner listener;
            // Only the holder reference is read under the request's lock; the callback itself is
            // dispatched after the lock is released.
            synchronized (lock) {
                listener = request.listenerHolder;
            }
            BackendRequest apiRequest = (BackendRequest) listener.first;
            String cacheKey = (String) listener.second;
            ApiCallback callback = (ApiCallback) listener.third;
            Activity activity = (Activity) apiRequest.activity;
            DispatchTask task = new DispatchTask(apiRequest, json, cacheKey, callback, (byte) 4);
            // The callback runs on the activity's main thread whichever thread delivered the
            // response.
            activity.runOnUiThread(task);
        } else {
            // error flow
            request.deliverError();
        }
        // An intermediate response leaves the request open for a later final one; otherwise the
        // request is finished with "done".
        if (((Response) this.payload).intermediate) {
            ((HttpRequest) this.source).addMarker("intermediate-response");
        } else {
            ((HttpRequest) this.source).finish("done");
        }
        Runnable callback = (Runnable) this.latch;
        // A null latch means there is no follow-up to run.
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                deliverResponse();
                return;
            case 1: {
                ReportSendQueue manager = (ReportSendQueue) this.latch;
                CrashReport report = (CrashReport) this.source;
                TaskCompletionSource task = (TaskCompletionSource) this.payload;
                manager.sendReport(report, task);
                ((AtomicInteger) manager.attemptTracker.count).set(0);
                // Example: ratePerMinute 10 gives 6000 ms; backoffBase 2 with stepCount 3 gives
                // 6000 × 8 = 48000 ms, logged as "48.00". A ratePerMinute of 0 gives Infinity,
                // which min reduces to the 3600000 ms cap.
                double baseDelay = 60000.0 / manager.ratePerMinute;
                long cap = 3600000;
                double powered = Math.pow(manager.backoffBase, manager.stepCount());
                double delay = Math.min(cap, baseDelay * powered);
                // Locale.US keeps a dot as the decimal separator in the log text.
                String formatted = String.format(Locale.US, "%.2f", (delay / 1000.0));
                String sb = "Delay for: " + formatted + " s for report: " + report.reportId;
                String tag = "FirebaseCrashlytics";
                int logLevel = Log.DEBUG;
                boolean loggable = Log.isLoggable(tag, logLevel);
                if (loggable) {
                    Log.d(tag, sb, null);
                }
                try {
                    // Blocks the thread running this task; an interrupt ends the wait early and is
                    // swallowed.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            default: {
                CloudMessage msg = (CloudMessage) this.payload;
                Task task = null;
                // Prefers "google.message_id" and falls back to "message_id".
                String messageId = msg.getIntent().getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = msg.getIntent().getStringExtra("message_id");
                }
                if (TextUtils.isEmpty(messageId)) {
                    // With no id there is nothing to acknowledge, so an already-completed task is
                    // used and the listener below is still attached.
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    String mid = msg.getIntent().getStringExtra("google.message_id");
                    if (mid == null) {
                        mid = msg.getIntent().getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", mid);
                    Integer productId = null;
                    // The product id is copied only when the extra exists, so a missing one is not
                    // sent as 0.
                    if (msg.getIntent().hasExtra("google.product_id")) {
                        productId = msg.getIntent().getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.source;
                    bundle.putBoolean("supports_message_handled", true);
                    MessengerClient cm = MessengerClient.getInstance(context);
                    int requestId;
                    synchronized (cm) {
                        // Read-and-increment under the client's monitor, so concurrent tasks get
                        // distinct request ids.
                        requestId = cm.nextRequestId++;
                    }
                    task = cm.send(new OutgoingMessage(requestId, 2, bundle, (byte) 0));
                }
                CountDownLatch latch = (CountDownLatch) this.latch;
                // Attached on both paths, and run on ExecutorHolder.immediate together with the
                // latch.
                task.addOnCompleteListener(ExecutorHolder.immediate, new TokenCache(latch, (byte) 19));
            }
        }
    }
}
