// Stand-in for the Tapsell Plus SDK's holder of its ad network manager, its start-up flag and its
// request debouncer.
package ir.tapsell.plus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TapsellPlusManager {
    public static boolean initialized;
    public static Debouncer requestDebouncer;

    private static final AdNetworkManager adNetworkManager = new AdNetworkManager();

    public static AdNetworkManager getAdNetworkManager() {
        return adNetworkManager;
    }

    /** The reply to the SDK's configuration request; the stand-in keeps no configuration from it. */
    public static class SdkConfigCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) {
            response.close();
        }
    }
}
