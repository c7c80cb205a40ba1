// Stand-in for Play services' compliance options (com.google.android.gms.common.api), which
// play-services-basement 18.4.0, the version served here, does not have.
package com.google.android.gms.common.api;

import android.os.Parcel;

public class ComplianceOptions {
    private final int callerProductId;
    private final int dataOwnerProductId;
    private final int processingReason;
    private final boolean isUserData;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }

    /**
     * Bare ints in field order; Play services' class writes a SafeParcel header and field ids.
     */
    void writeToParcel(Parcel parcel) {
        parcel.writeInt(callerProductId);
        parcel.writeInt(dataOwnerProductId);
        parcel.writeInt(processingReason);
        parcel.writeInt(isUserData ? 1 : 0);
    }
}
