package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one query per question: a question asked again gets the query made the first time.
 */
public final class RealDnsCache {
    private final Map<Question, DnsQuery> queries = new HashMap<>();

    public static DnsQuery getOrCreate(RealDnsCache cache, DnsQuery.Factory factory, Question question) {
        synchronized (cache.queries) {
            DnsQuery query = cache.queries.get(question);
            if (query == null) {
                query = factory.newQuery(question);
                cache.queries.put(question, query);
            }
            return query;
        }
    }
}
