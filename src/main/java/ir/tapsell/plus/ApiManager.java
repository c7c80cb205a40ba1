package ir.tapsell.plus;

import android.os.Handler;

/**
 * Play services' API manager (GoogleApiManager keeps its handler private): the handler its
 * messages go through.
 */
public final class ApiManager {
    public Handler handler;
}
