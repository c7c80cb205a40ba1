package ir.tapsell.plus;

/**
 * The answer to one push-token upload (FcmTokenListener): when it fails, the account is taken off the sent set,
 * so the next token callback sends it again.
 */
public final class CacheRemovalCallback implements ApiCallback {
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
