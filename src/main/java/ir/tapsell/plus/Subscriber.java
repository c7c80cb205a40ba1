package ir.tapsell.plus;

/**
 * A subscriber to Firebase sessions (firebase-sessions, which the registry does not serve).
 */
public interface Subscriber {
}
