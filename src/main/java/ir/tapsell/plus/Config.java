package ir.tapsell.plus;

/**
 * A configuration with no options set; DEFAULT is the only instance.
 */
public final class Config {
    public static final Config DEFAULT = new Config();

    private Config() {
    }
}
