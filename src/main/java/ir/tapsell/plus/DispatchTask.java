package ir.tapsell.plus;

import org.json.JSONObject;

/**
 * Posted to the UI thread by RunnableTask (type 0): kind 4 hands the backend's JSON answer to the
 * request's callback (BackendRequest.deliver).
 */
public final class DispatchTask implements Runnable {
    public final BackendRequest request;
    public final JSONObject answer;
    public final String endpoint;
    public final ApiCallback callback;
    public final byte kind;

    public DispatchTask(BackendRequest request, JSONObject answer, String endpoint, ApiCallback callback, byte kind) {
        this.request = request;
        this.answer = answer;
        this.endpoint = endpoint;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackendRequest.deliver(callback, answer);
    }
}
