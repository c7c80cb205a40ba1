package ir.tapsell.plus;

/**
 * The answer to one push-token upload (s50): when it fails, the account is taken off the sent set,
 * so the next token callback sends it again.
 */
public final class CacheRemovalCallback implements de1 {
    public String userId;

    @Override
    public void onSuccess(String payload) {
    }

    @Override
    public void onFail(String message) {
        synchronized (FcmTokenState.class) {
            FcmTokenState.sentUserIds.remove(userId);
        }
    }
}
