/*
 * Maps each CoercionAction ordinal to a small case number for switch statements: Fail gives 1,
 * AsNull 2, AsEmpty 3, and every other action 0.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.cfg.CoercionAction;

public abstract class ResultModeSwitchMap {
    // Ordinal lookup table used by switches over CoercionMode
    public static final int[] $SwitchMap$ir$tapsell$plus$CoercionMode = new int[CoercionAction.values().length];

    static {
        // Each assignment has its own guard, so a constant missing at run time leaves only its
        // slot at 0 and class setup still finishes.
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.Fail.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionAction.AsEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
