/*
 * Handles the result of a Firebase messaging token task and also forwards bottom navigation
 * selections to MainActivity. A received token is stored in default shared preferences. Then,
 * under a lock on FcmTokenState, the token is sent to the backend once for each account user id,
 * and the ids that were sent are tracked so later completions do not send them again. Failures
 * while storing or sending are swallowed.
 */
package ir.tapsell.plus;

import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;

import java.util.HashSet;

public final class FcmTokenListener implements OnCompleteListener<String>, NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public FcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return MainActivity.handleNavItemSelected(activity, item);
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task or a null result leaves the preferences and the shared state untouched.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        final String token = task.getResult();


        // The preference write has its own try block, so a failure there does not stop the
        // registration below.
        try {
            PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit().putString("FcmToken", token).apply();
        } catch (Throwable th) {
        }

        // Locking the FcmTokenState class serializes access to the shared token and the set of
        // sent ids.
        synchronized (FcmTokenState.class) {
            try {
                // A new token means every account has to be registered again
                if (!token.equals(FcmTokenState.token)) {
                    FcmTokenState.sentUserIds.clear();
                    FcmTokenState.token = token;
                }
                for (Account account : AccountStore.getInstance().getAccounts()) {
                    if (account != null) {
                        // Accounts without an auth token or a user id are skipped, because the
                        // request uses both.
                        if (account.getToken() != null && account.getUserId() != null) {
                            String userId = account.getUserId();
                            HashSet<String> hashSet = FcmTokenState.sentUserIds;
                            // The id is recorded before the request is sent, so another completion
                            // with the same token does not send it again.
                            if (!hashSet.contains(userId)) {
                                hashSet.add(userId);

                                BackendRequest apiRequest = new BackendRequest(activity, ResourceKeyCodec.decode("dXBkYXRlRmNtVG9rZW4ucGhw"), userId);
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
