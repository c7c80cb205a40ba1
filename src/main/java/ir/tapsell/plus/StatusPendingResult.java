/*
 * Pending result for a fixed Status, built without a GoogleApiClient. When the base class asks for
 * a failed result, it returns the stored status and ignores the failure status it is given.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public final Status status;

    public StatusPendingResult(Status status) {
        super((GoogleApiClient) null);
        this.status = status;
    }

    @Override
    public final Result createFailedResult(Status failureStatus) {
        return this.status;
    }
}
