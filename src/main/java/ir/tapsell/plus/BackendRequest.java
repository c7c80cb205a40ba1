package ir.tapsell.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpResponse;
import com.app.cafeeita.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the app's backend: a form POST to the endpoint under the base URL (the string
 * resource backend_url), sent by the app's transport (MultiTypeHelper.performRequest) with the
 * account's token and optional user id. The answer is {"status":"ok","message":payload} or
 * {"status":"fail","message":text}; RunnableTask (type 0) delivers it on the main thread, and a
 * request that gets no answer fails with "server_connection".
 */
public class BackendRequest {
    private static final ExecutorService network = Executors.newFixedThreadPool(4);
    private static final Handler mainThread = new Handler(Looper.getMainLooper());
    private static final Map<String, String> formHeaders =
            Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
    public final Context activity;
    private final String endpoint;
    private final String userId;
    private final Map<String, String> params = new LinkedHashMap<>();

    public BackendRequest(Context context, String endpoint) {
        this(context, endpoint, null);
    }

    public BackendRequest(Context context, String endpoint, String userId) {
        this.activity = context;
        this.endpoint = endpoint;
        this.userId = userId;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void send(ApiCallback callback, String authToken) {
        HttpRequest request = new HttpRequest(activity, activity.getString(R.string.backend_url) + endpoint, form(),
                authToken, userId, 15000, new TransportTaskRunner(this, endpoint, callback, (byte) 2));
        network.execute(() -> {
            Response<JSONObject> answer;
            try {
                answer = Response.success(new JSONObject(read(MultiTypeHelper.performRequest(request, formHeaders))), null);
            } catch (Exception e) {
                // as Volley's network dispatcher: any failure of the exchange is an error answer
                answer = Response.error(new VolleyError(e));
            }
            mainThread.post(new RunnableTask(request, answer, null, (byte) 0));
        });
    }

    private String form() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    /** The answer's body; an answer that is not a success has none the app can read. */
    private static String read(HttpResponse response) throws IOException {
        if (response.getStatusCode() < 200 || response.getStatusCode() > 299 || response.getContent() == null)
            throw new IOException("HTTP " + response.getStatusCode());
        try (InputStream body = response.getContent()) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Kind 4 of DispatchTask: the answer's message goes to the callback. */
    static void deliver(ApiCallback callback, JSONObject answer) {
        String status;
        Object message;
        try {
            status = answer.getString("status");
            message = answer.opt("message");
        } catch (JSONException e) {
            callback.onFail("server_connection");
            return;
        }
        if ("ok".equals(status)) callback.onSuccess(String.valueOf(message));
        else callback.onFail(String.valueOf(message));
    }
}
