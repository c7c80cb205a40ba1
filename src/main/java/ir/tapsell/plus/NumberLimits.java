package ir.tapsell.plus;

import java.math.BigDecimal;

/**
 * Bounds on the numbers read from text, so that a huge number string cannot stall the parse.
 */
public final class NumberLimits {
    public static final int MAX_NUMBER_STRING_LENGTH = 10000;

    public static void checkNumberStringLength(String s) {
        if (s.length() > MAX_NUMBER_STRING_LENGTH) {
            throw new NumberFormatException("Number string too large: " + s.substring(0, 30) + "...");
        }
    }

    public static BigDecimal parseBigDecimal(String s) throws NumberFormatException {
        checkNumberStringLength(s);
        BigDecimal decimal = new BigDecimal(s);
        if (Math.abs((long) decimal.scale()) >= MAX_NUMBER_STRING_LENGTH) {
            throw new NumberFormatException("Number has unsupported scale: " + s);
        }
        return decimal;
    }
}
