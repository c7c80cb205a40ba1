package ir.tapsell.plus;

/**
 * One metadata row of a stored transport event: a name and its value.
 */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
