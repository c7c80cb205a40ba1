package ir.tapsell.plus;

import android.preference.PreferenceManager;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;

import java.util.HashSet;

/**
 * Sends a newly received push token to the server once for each signed-in account.
 */
public final class FcmTokenListener implements ConfigListener, NavigationState {
    public final MainActivity activity;

    public FcmTokenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTokenReceived(Task task) {
        final MainActivity mainActivity = this.activity;


        // A failed task or null result leaves the stored token and the set of sent ids untouched.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        final String token = (String) task.getResult();


        try {
            // Saving the token locally is best effort; a failure here does not stop registration.
            PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit().putString("FcmToken", token).apply();
        } catch (Throwable th) {
        }

        // Locking on the class makes the token check and sentUserIds updates atomic across
        // callbacks, so each user id is sent at most once per token.
        synchronized (FcmTokenState.class) {
            try {
                // A new token means every account has to be registered again
                if (!token.equals(FcmTokenState.token)) {
                    FcmTokenState.sentUserIds.clear();
                    FcmTokenState.token = token;
                }
                for (Object item : AccountStore.getInstance().getAccounts()) {
                    final Account account = (Account) item;
                    if (account != null) {
                        // Accounts without an auth token or user id are not marked, so a later
                        // callback can still send them.
                        if (account.getToken() != null && account.getUserId() != null) {
                            String userId = account.getUserId();
                            HashSet<String> hashSet = FcmTokenState.sentUserIds;
                            if (!hashSet.contains(userId)) {
                                // The id is marked before sending, so a callback that arrives
                                // during the request does not send it twice.
                                hashSet.add(userId);

                                ApiRequest apiRequest = new ApiRequest(mainActivity, StringDecoder.decode("dXBkYXRlRmNtVG9rZW4ucGhw"), userId);
                                apiRequest.addParam("fcm_token", token);
                                CacheRemovalCallback callback = new CacheRemovalCallback();
                                callback.userId = userId;
                                apiRequest.send(callback, account.getToken());
                            }
                        }
                    }
                }
            } catch (Throwable th3) {
            }
        }
    }
}
