// Stand-in for Play services' API metadata (com.google.android.gms.common.api), which
// play-services-basement 18.4.0, the version served here, does not have: the compliance options
// and two flags (b, c), written to a parcel.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiMetadata implements Parcelable {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = new Parcelable.Creator<ApiMetadata>() {
        @Override
        public ApiMetadata createFromParcel(Parcel parcel) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ApiMetadata[] newArray(int size) {
            return new ApiMetadata[size];
        }
    };

    public final ComplianceOptions complianceOptions;
    public final boolean b;
    public boolean c;

    public ApiMetadata(ComplianceOptions complianceOptions, boolean b) {
        this.complianceOptions = complianceOptions;
        this.b = b;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(complianceOptions != null ? 1 : 0);
        if (complianceOptions != null) complianceOptions.writeToParcel(parcel);
        parcel.writeInt(b ? 1 : 0);
        parcel.writeInt(c ? 1 : 0);
    }
}
