/*
 * Receives the Result that a ResultRunnable hands over when it runs.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Result;

public interface ResultCallback {
    void onResult(Result result);
}
