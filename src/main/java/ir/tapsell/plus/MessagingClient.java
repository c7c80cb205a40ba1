package ir.tapsell.plus;

/**
 * The connection to Play services' cloud messaging service; getService gives the service's proxy.
 */
public abstract class MessagingClient {
    public abstract Object getService();
}
