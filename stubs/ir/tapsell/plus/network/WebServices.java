// Stand-in for the Tapsell Plus SDK's web services: the okhttp client and JSON type it sends with.
// The stand-in sends no error reports.
package ir.tapsell.plus.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class WebServices {
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
    private static OkHttpClient client;

    /** Callback of the reports, whose outcome no one waits for. */
    public static final Callback defaultCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    };

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void sendSentryEvent(Object event, String url, String authentication) {
    }
}
