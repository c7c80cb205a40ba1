package ir.tapsell.plus;

/**
 * A name lookup for one question; a Factory makes one per question.
 */
public final class DnsQuery {
    public final Question question;

    public DnsQuery(Question question) {
        this.question = question;
    }

    public interface Factory {
        DnsQuery newQuery(Question question);
    }
}
