// Stand-in for the Tapsell Plus SDK's network helper: the okhttp client and JSON type of its
// requests, and its error report (the stand-in sends no reports).
package ir.tapsell.plus.network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class NetworkHelper {
    public static final MediaType MEDIA_TYPE = WebServices.jsonMediaType;

    public static OkHttpClient getClient() {
        return WebServices.getClient();
    }

    public static void logError(Throwable error, String message) {
    }
}
