package ir.tapsell.plus;

/**
 * The options of a Play services API client; defaults has none set.
 */
public final class ClientOptions {
    public static final ClientOptions defaults = new ClientOptions();

    private ClientOptions() {
    }
}
