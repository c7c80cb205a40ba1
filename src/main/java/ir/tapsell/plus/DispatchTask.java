package ir.tapsell.plus;

import org.json.JSONObject;

/**
 * Posted to the UI thread by RunnableTask (type 0): kind 4 hands the backend's JSON answer to the
 * request's callback (u12.deliver).
 */
public final class DispatchTask implements Runnable {
    public final u12 request;
    public final JSONObject answer;
    public final String endpoint;
    public final de1 callback;
    public final byte kind;

    public DispatchTask(u12 request, JSONObject answer, String endpoint, de1 callback, byte kind) {
        this.request = request;
        this.answer = answer;
        this.endpoint = endpoint;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        u12.deliver(callback, answer);
    }
}
