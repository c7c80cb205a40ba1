package ir.tapsell.plus;

/**
 * Firebase Messaging's client-event extension (the messaging library stays off the class path):
 * the event it wraps for the transport encoder.
 */
public final class MessagingClientEventWrapper {
    public Object event;
}
