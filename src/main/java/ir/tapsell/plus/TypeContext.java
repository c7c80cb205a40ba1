package ir.tapsell.plus;

import java.util.HashMap;

/**
 * The types whose adapters are being resolved, with the adapter each has so far.
 */
public final class TypeContext {
    public final HashMap adapters = new HashMap();
}
