package ir.tapsell.plus;

/**
 * The connection to Play services' cloud messaging service; h gives the service's proxy.
 */
public abstract class MessagingClient {
    public abstract Object h();
}
