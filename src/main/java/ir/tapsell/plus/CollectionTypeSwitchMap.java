/*
 * Maps WriteMode ordinals to switch case numbers: LIST gives 1, MAP 2 and POLY_OBJ 3, and any
 * other mode stays 0.
 */
package ir.tapsell.plus;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class CollectionTypeSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$plus$CollectionMode;

    static {
        int[] is = new int[WriteMode.values().length];
        // Each slot has its own try, so a NoSuchFieldError leaves only that slot at 0.
        try {
            is[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$plus$CollectionMode = is;
    }
}
