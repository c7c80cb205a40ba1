/*
 * Closes a stream without letting a close failure reach the caller.
 */
package ir.tapsell.plus;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream, logging the message when closing fails.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable, String message) {
        // A null is allowed, so a stream that was never opened can be passed as it is.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is caught here; runtime exceptions from close still propagate.
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
