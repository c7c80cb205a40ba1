// Stand-in for Google's User Messaging Platform consent form (com.google.android.ump.ConsentForm):
// only its dismiss listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
