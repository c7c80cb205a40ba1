// Stand-in for the Tapsell SDK's Gson holder.
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;

public class GsonHelper {
    public static Gson getCustomGson() {
        return new Gson();
    }
}
