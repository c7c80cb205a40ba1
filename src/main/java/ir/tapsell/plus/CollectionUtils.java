/*
 * Static helpers: one always returns an Optional holding 7, the other removes in place every list
 * element the predicate accepts.
 */
package ir.tapsell.plus;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public abstract class CollectionUtils {
    public static Optional optionalSeven() {
        return Optional.of(7);
    }

    public static void removeMatching(List list, Predicate predicate) {
        list.removeIf(predicate);
    }
}
