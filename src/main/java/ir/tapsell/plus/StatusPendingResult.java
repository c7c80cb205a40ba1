package ir.tapsell.plus;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public final Status status;

    public StatusPendingResult(Status status) {
        super(null);
        this.status = status;
    }

    /**
     * Always returns the status given at construction, whatever failure status is passed in.
     */
    @Override
    public final TaskResult createFailedResult(Status failureStatus) {
        return this.status;
    }
}
