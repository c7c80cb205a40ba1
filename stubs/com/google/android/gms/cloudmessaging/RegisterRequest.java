// Stand-in for Play services cloud messaging's registration request
// (com.google.android.gms.cloudmessaging.RegisterRequest), which play-services-cloud-messaging
// 17.2.0, the version served here, does not have: the app's version code, written to a parcel.
package com.google.android.gms.cloudmessaging;

import android.os.Parcel;

public class RegisterRequest {
    public int versionCode;

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(versionCode);
    }
}
