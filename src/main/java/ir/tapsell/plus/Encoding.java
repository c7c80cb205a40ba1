package ir.tapsell.plus;

/**
 * The encoding of a transport event's payload, by name ("proto", "json"...).
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
