package ir.tapsell.plus;

/**
 * Play services' app set ID client: the request that retries a lookup on the second client.
 */
public final class AppSetIdClientHolder {
    public final Object secondary;

    public AppSetIdClientHolder(Object secondary) {
        this.secondary = secondary;
    }
}
