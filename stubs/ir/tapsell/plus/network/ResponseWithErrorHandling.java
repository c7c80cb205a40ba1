// Stand-in for the Tapsell Plus SDK's okhttp callback that reads its server's answers. The stand-in
// reads none: a call that fails or answers comes back as a failure.
package ir.tapsell.plus.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResponseWithErrorHandling implements Callback {
    public abstract void onErrorRequest(Call call, Object response);

    public abstract void onFailureRequest(Call call, Throwable t);

    public abstract void onResponseRequest(Call call, Object response);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailureRequest(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        onFailureRequest(call, new IOException("HTTP " + response.code()));
    }
}
