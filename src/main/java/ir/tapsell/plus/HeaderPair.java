package ir.tapsell.plus;

/**
 * One entry of Firebase's user-agent header: a library or platform name and its value (Firebase
 * keeps its LibraryVersion package-private).
 */
public final class HeaderPair {
    public final String name;
    public final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
