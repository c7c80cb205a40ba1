package ir.tapsell.plus;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of bytes read into a buffer, closed after use.
 */
public interface ChunkSource extends Closeable {
    void read(byte[] buffer, int offset, int length) throws IOException;
}
