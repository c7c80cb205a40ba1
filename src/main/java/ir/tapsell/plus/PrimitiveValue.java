/*
 * Holds one JSON primitive, which is a number, a boolean or a non-null string, and offers numeric
 * views and value equality over it. Integral values compare by long or BigInteger value, two
 * BigDecimals compare by compareTo, and other number pairs compare as doubles with NaN equal to
 * NaN. Anything non-numeric compares with its own equals. A string becomes a number only when
 * asNumber or asBigInteger asks for one.
 */
package ir.tapsell.plus;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends JsonSerializableBase {
    public final Serializable value;

    public PrimitiveValue(Number n) {
        this.value = n;
    }

    public PrimitiveValue(Boolean b) {
        this.value = b;
    }

    /**
     * A null string throws NullPointerException here, so a string value is never null.
     */
    public PrimitiveValue(String s) {
        Objects.requireNonNull(s);
        this.value = s;
    }

    /**
     * True only for BigInteger and the boxed whole-number types. A BigDecimal, or a Double holding
     * 3.0, counts as non-integral.
     */
    public static boolean isIntegral(PrimitiveValue pv) {
        if ((pv.value instanceof Number)) {
            if (pv.value instanceof BigInteger) return true;
            if (pv.value instanceof Long) return true;
            if (pv.value instanceof Integer) return true;
            if (pv.value instanceof Short) return true;
            if (pv.value instanceof Byte) return true;
        }
        return false;
    }

    @Override
    public final String getTypeName() {
        // Gives the value as text: strings unchanged, numbers via toString (Double 1.0 gives
        // "1.0"), booleans as "true" or "false".
        if (value instanceof String) return (String) value;
        if (value instanceof Number) return asNumber().toString();
        if (value instanceof Boolean) return ((Boolean) value).toString();
        throw new AssertionError("Unexpected value type: " + (value.getClass()));
    }

    public BigInteger asBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        } else if (isIntegral(this)) {
            // Integer, Short and Byte widen through longValue with no loss.
            return BigInteger.valueOf(asNumber().longValue());
        } else {
            // Non-integral values are parsed from their text after a length check. A Double 1.5
            // gives "1.5", which BigInteger rejects with NumberFormatException, as it does "true".
            String text = getTypeName();
            NumberLimits.checkNumberStringLength(text);
            return new BigInteger(text);
        }
    }

    public Number asNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            // A String is wrapped in a LazilyParsedNumber rather than parsed here.
            return new LazilyParsedNumber((String) value);
        }
        ErrorUtils.fail("Primitive is neither a number nor a string");
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (PrimitiveValue.class != other.getClass()) return false;
        PrimitiveValue that = (PrimitiveValue) other;
        if (this.value == null) {
            return that.value == null;
        } else if (isIntegral(this) && isIntegral(that)) {
            // BigInteger on either side keeps full precision. Otherwise both values fit in a long,
            // so Integer 5 and Long 5 compare as 5 == 5.
            if ((this.value instanceof BigInteger || that.value instanceof BigInteger)) {
                return this.asBigInteger().equals(that.asBigInteger());
            } else {
                return this.asNumber().longValue() == that.asNumber().longValue();
            }
        } else if (!(this.value instanceof Number) || !(that.value instanceof Number)) {
            return this.value.equals(that.value);
        } else {
            // Two BigDecimals compare by compareTo, so 1.0 and 1.00 are equal although
            // BigDecimal.equals would say no.
            if ((this.value instanceof BigDecimal && that.value instanceof BigDecimal)) {
                BigDecimal a = this.value instanceof BigDecimal
                        ? (BigDecimal) this.value
                        : NumberLimits.parseBigDecimal(this.getTypeName());
                BigDecimal b = that.value instanceof BigDecimal
                        ? (BigDecimal) that.value
                        : NumberLimits.parseBigDecimal(that.getTypeName());
                return a.compareTo(b) == 0;
            } else {
                // Any other number pair compares as doubles, for example Integer 1 and Double 1.0
                // both become 1.0 and are equal.
                double a = this.value instanceof Number
                        ? this.asNumber().doubleValue()
                        : Double.parseDouble(this.getTypeName());
                double b = that.value instanceof Number
                        ? that.asNumber().doubleValue()
                        : Double.parseDouble(that.getTypeName());
                // NaN counts as equal to NaN
                return a == b || (Double.isNaN(a) && Double.isNaN(b));
            }
        }
    }

    @Override public int hashCode() {
        if (value == null) return 0x1f;
        // Non-numbers use their own hash. Numbers hash the bits of their double (both zeros as 0),
        // as equals compares mixed numbers as doubles, so Integer 1 and Double 1.0 hash alike.
        if (!isIntegral(this) && !(value instanceof Number)) return value.hashCode();
        double number = asNumber().doubleValue();
        long bits = number == 0 ? 0 : Double.doubleToLongBits(number);
        return (int) (bits ^ (bits >>> 32));
    }
}
