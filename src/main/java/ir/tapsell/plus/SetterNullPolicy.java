/*
 * An immutable pair of Jackson Nulls settings, one for a value and one for its contents. DEFAULT
 * holds Nulls.DEFAULT for both, and both getters report Nulls.DEFAULT as null.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

public final class SetterNullPolicy implements Serializable
{
    public final static SetterNullPolicy DEFAULT;
    static {
        // DEFAULT uses Nulls.DEFAULT for both value and content.
        Nulls d = Nulls.DEFAULT;
        DEFAULT = new SetterNullPolicy(d, d);
    }

    public final Nulls valueNulls;
    public final Nulls contentNulls;

    public SetterNullPolicy(Nulls vn, Nulls cn) {
        valueNulls = vn;
        contentNulls = cn;
    }

    public final Nulls getContentNulls()
    {
        return (contentNulls == Nulls.DEFAULT) ? null : contentNulls;
    }

    public final Nulls getValueNulls() {
        return (valueNulls == Nulls.DEFAULT) ? null : valueNulls;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // Equal only to another SetterNullPolicy that has the same two constants, compared by
        // identity.
        if (o.getClass() == SetterNullPolicy.class) {
            SetterNullPolicy other = (SetterNullPolicy) o;
            return other.valueNulls == valueNulls && other.contentNulls == contentNulls;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Shifts the content ordinal left by 2 and adds the value ordinal. For example, ordinals 1
        // and 3 give 1 + 12 = 13.
        return valueNulls.ordinal() + (contentNulls.ordinal() << 2);
    }

    @Override
    public final String toString() {
        return "JsonSetter.Value(valueNulls="+valueNulls
               +",contentNulls="+contentNulls
               +")";
    }
}
