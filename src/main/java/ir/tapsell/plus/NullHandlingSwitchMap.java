/*
 * Maps Jackson CoercionAction ordinals to switch case numbers: AsEmpty gives 1, AsNull 2,
 * TryConvert 3 and Fail 4, and anything else stays 0.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.cfg.CoercionAction;

public abstract class NullHandlingSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$plus$CoercionMode = new int[CoercionAction.values().length];

    static {
        // Each slot has its own try, so a NoSuchFieldError leaves only that slot at 0.
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.AsEmpty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.TryConvert.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.Fail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
