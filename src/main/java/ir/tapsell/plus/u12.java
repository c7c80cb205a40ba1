package ir.tapsell.plus;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.app.cafeeita.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the app's backend: a form POST to the endpoint under the base URL (the string
 * resource backend_url), with the account's token and optional user id as headers. The answer is
 * {"status":"ok","message":payload} or {"status":"fail","message":text}; a request that gets no
 * answer fails with "server_connection". Callbacks run on the main thread.
 */
public class u12 {
    private static RequestQueue queue;
    public final Context activity;
    private final String endpoint;
    private final String userId;
    private final Map<String, String> params = new HashMap<>();

    public u12(Context context, String endpoint) {
        this(context, endpoint, null);
    }

    public u12(Context context, String endpoint, String userId) {
        this.activity = context;
        this.endpoint = endpoint;
        this.userId = userId;
    }

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public void b(String key, String value) {
        params.put(key, value);
    }

    public void u(de1 callback, String authToken) {
        StringRequest request = new StringRequest(StringRequest.Method.POST,
                activity.getString(R.string.backend_url) + endpoint,
                body -> deliver(callback, body),
                error -> callback.onFail("server_connection")) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (authToken != null) headers.put("Authorization", authToken);
                if (userId != null) headers.put("User-Id", userId);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        request.setShouldCache(false);
        queue().add(request);
    }

    private static void deliver(de1 callback, String body) {
        String status;
        Object message;
        try {
            JSONObject answer = new JSONObject(body);
            status = answer.getString("status");
            message = answer.opt("message");
        } catch (Exception e) {
            callback.onFail("server_connection");
            return;
        }
        if ("ok".equals(status)) callback.onSuccess(String.valueOf(message));
        else callback.onFail(String.valueOf(message));
    }
}
