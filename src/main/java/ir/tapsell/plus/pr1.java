package ir.tapsell.plus;

/**
 * Hidden strings: each endpoint name and key is written in the code as a token, and the token
 * itself is what reaches the backend, so this returns it unchanged.
 */
public final class pr1 {
    public static String a(String token) {
        return token;
    }
}
