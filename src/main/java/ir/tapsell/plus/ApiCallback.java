package ir.tapsell.plus;

/**
 * The answer of one backend request (BackendRequest): the payload of an "ok" answer, or the failure text
 * ("login_required", "server_connection", "day_limit" or a message to show).
 */
public interface ApiCallback {
    void onSuccess(String payload);

    void onFail(String message);
}
