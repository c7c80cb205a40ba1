/*
 * Builds a table from IntEncoding ordinals to small case numbers 1 to 3, so a switch can branch on
 * the case number instead of the ordinal.
 */
package ir.tapsell.plus;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$plus$IntEncoding = new int[IntEncoding.values().length];

    static {
        // Each entry sits in its own try so that, if a constant is missing at runtime, the table
        // still loads with the rest filled in.
        try {
            $SwitchMap$ir$tapsell$plus$IntEncoding[IntEncoding.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$IntEncoding[IntEncoding.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ir$tapsell$plus$IntEncoding[IntEncoding.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
