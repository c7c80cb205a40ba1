package ir.tapsell.plus;

import android.content.Context;

/**
 * A Play services API client of this process, by its context and options.
 */
public final class LocalServiceClient {
    public final Context context;
    public final ClientOptions options;

    public LocalServiceClient(Context context, ClientOptions options) {
        this.context = context;
        this.options = options;
    }
}
