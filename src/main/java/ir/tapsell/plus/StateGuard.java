package ir.tapsell.plus;

import java.io.File;
import java.io.IOException;

import java.util.NoSuchElementException;

/**
 * Throw helpers that several files share.
 */
public final class StateGuard {
    /** A chain or state that is not as it must be. */
    public static void fail() {
        throw new IllegalStateException();
    }

    /** A requirement that does not hold, with its message. */
    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Past the end of an iteration. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** An argument the caller cannot take. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A file operation that failed: the message followed by the file. */
    public static void fileFailure(File file, String message) throws IOException {
        throw new IOException(message + file);
    }
}
