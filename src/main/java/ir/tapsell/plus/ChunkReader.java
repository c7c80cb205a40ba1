package ir.tapsell.plus;

import java.io.IOException;

/**
 * Reads one chunk of length bytes from a source.
 */
public interface ChunkReader {
    void readChunk(ChunkSource source, int length) throws IOException;
}
