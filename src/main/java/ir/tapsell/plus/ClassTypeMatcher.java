/*
 * Base Jackson object id generator that records a target type. canUseFor accepts another generator
 * only if it has exactly the same class and the identical type.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;

public abstract class ClassTypeMatcher extends ObjectIdGenerator
{
    public final Class<?> type;

    public ClassTypeMatcher(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean canUseFor(ObjectIdGenerator other) {
        return (other.getClass() == getClass()) && ((ClassTypeMatcher) other).type == type;
    }
}
