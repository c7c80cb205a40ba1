package ir.tapsell.plus;

public abstract class ClassTypeMatcher extends BaseMatcher
{
    public final Class<?> type;

    public ClassTypeMatcher(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean matches(BaseMatcher other) {
        return (other.getClass() == getClass()) && ((ClassTypeMatcher) other).type == type;
    }
}
