package ir.tapsell.plus;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push token as Firebase Messaging stores it, with the app version and time it was got at.
 */
public final class TokenStore {
    public final Object token;

    public TokenStore(String token) {
        this.token = token;
    }

    /**
     * The stored form of a token, or null when it cannot be encoded.
     */
    public static String createToken(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            Log.w("FirebaseMessaging", "Failed to encode token: " + e);
            return null;
        }
    }
}
