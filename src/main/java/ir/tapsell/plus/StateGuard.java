package ir.tapsell.plus;

import java.util.NoSuchElementException;

/**
 * Outlines of the throws that several files share.
 */
public final class StateGuard {
    /** Past the end of an iteration. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
