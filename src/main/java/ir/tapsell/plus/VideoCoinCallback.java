/*
 * Handles the rewarded-video coin reply: hides progress, parses the JSON into an OrderResult,
 * stores the returned user, logs the amount added and refreshes the coin count shown by the main
 * activity.
 */
package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.models.OrderResult;

/** The rewarded-video coins answer: the coins it gave go to the account. */
public final class VideoCoinCallback implements ApiCallback {
    public final GetCoinPage page;

    public VideoCoinCallback(GetCoinPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String payload) {
        page.HideProgress();
        // Progress is hidden first, then a detached page stops here, so no account update, log or
        // toast runs for it.
        if (!page.isAdded()) return;
        OrderResult result = new Gson().fromJson(payload, OrderResult.class);
        // A reply without a user leaves the stored account as it was.
        if (result.getUser() != null) AccountStore.getInstance().setAccount(result.getUser());
        EventLog.logEvent("advertise", "added=" + result.getAdded());
        ((MainActivity) page.getActivity()).updateCoin();
        if (result.getMessage() != null) page.Toast(result.getMessage());
    }

    @Override
    public void onFail(String error) {
        // On failure the error text is shown to the user as it came.
        page.HideProgress();
        page.Toast(error);
    }
}
