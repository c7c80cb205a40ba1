package ir.tapsell.plus;

public abstract class ResultModeSwitchMap {
    // Ordinal lookup table used by switches over CoercionMode
    public static final int[] $SwitchMap$ir$tapsell$plus$CoercionMode = new int[CoercionMode.values().length];

    static {
        // Each entry is guarded, so a CoercionMode constant absent at run time leaves its slot 0
        // instead of failing class initialization.
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionMode.Fail.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionMode.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$tapsell$plus$CoercionMode[CoercionMode.AsEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
