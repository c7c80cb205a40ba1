/*
 * Declares two queries that each return an int code for a Context.
 */
package ir.tapsell.plus;

import android.content.Context;

public interface ServiceAvailabilityChecker {
    int getAvailabilityCode(Context context);

    int isAvailable(Context context, boolean z);
}
