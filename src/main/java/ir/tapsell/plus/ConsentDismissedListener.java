package ir.tapsell.plus;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The form error, if any, is not inspected.
 */
public final class ConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Nothing to do once the form is dismissed.
    }
}
