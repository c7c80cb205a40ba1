package ir.tapsell.plus;

import java.util.HashSet;

/**
 * The push token last sent to the server and the accounts it was sent for (FcmTokenListener).
 */
public final class FcmTokenState {
    public static String token;
    public static final HashSet<String> sentUserIds = new HashSet<>();
}
