package ir.tapsell.plus;

import android.content.Context;

import java.util.concurrent.Executors;

/**
 * Play services' app set ID client as SettingsCache builds it, and Play services' messenger client, one per
 * process (instance), as SharedState builds it: its context, and the executor its lookups run on.
 */
public final class ApiRequest {
    public static ApiRequest instance;
    public final Context context;
    public final Object executor;

    public ApiRequest(Context context) {
        this.context = context;
        this.executor = new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    public ApiRequest(Context context, RpcClient rpcClient, MultiTypeHelper helper, byte kind) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
    }
}
