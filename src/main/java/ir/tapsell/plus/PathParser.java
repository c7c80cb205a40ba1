package ir.tapsell.plus;

import okio.Buffer;
import okio.Path;

/**
 * okio's parsing of the text in a buffer into a path (internal to okio).
 */
public final class PathParser {
    private PathParser() {
    }

    public static Path toPath(Buffer buffer, boolean normalize) {
        return Path.get(buffer.readUtf8(), normalize);
    }
}
