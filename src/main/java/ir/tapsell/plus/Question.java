/*
 * A host name used as the map key in RealDnsCache.
 */
package ir.tapsell.plus;

/**
 * What a DnsQuery asks: a host name.
 */
public final class Question {
    public final String name;

    public Question(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Equal names give equal questions that hash alike, so one query serves them.
        return other instanceof Question && ((Question) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
