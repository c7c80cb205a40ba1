/*
 * Wraps a stream in one of two modes, fixed by the constructor. Mode 0 caps the bytes read or
 * skipped at remaining and returns -1 at zero. Its mark and reset save and restore that budget
 * together with the wrapped stream's position. Mode 1 passes every call through and adds each byte
 * read into markPosition.
 */
package ir.tapsell.plus;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    // Mode 0 caps reads by remaining; mode 1 counts bytes read in markPosition
    public final byte mode;
    /**
     * In mode 0 this is the byte budget still allowed. Mode 1 only stores it and never changes it.
     */
    public long remaining;
    /**
     * In mode 0 this holds the budget saved by mark, or -1 before any mark. In mode 1 it starts at
     * 0 and counts bytes read.
     */
    public long markPosition;

    // Constructor for BufferedInputStream
    public LimitedInputStream(BufferedInputStream in, long remaining) {
        super(in);
        this.mode = 1;
        this.remaining = remaining;
    }

    // Constructor for generic InputStream
    public LimitedInputStream(InputStream in) {
        super(in);
        this.mode = 0;
        this.markPosition = -1;
        this.remaining = 1048577L; // 1MB + 1 byte
    }

    @Override
    public int available() throws IOException {
        switch (mode) {
            case 0:
                // Never reports more than the budget: with 5000 bytes available and remaining at
                // 100, it returns 100.
                return (int) Math.min((long) in.available(), remaining);
            case 1:
            default:
                return super.available();
        }
    }

    @Override
    public void mark(int readlimit) {
        switch (mode) {
            case 0:
                markInternal(readlimit);
                break;
            case 1:
            default:
                super.mark(readlimit);
                break;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (mode) {
            case 0: {
                if (remaining == 0) {
                    return -1;
                }
                // The minimum is at most len, so it fits in an int. For example, len 8192 with
                // remaining 300 reads at most 300 bytes, and remaining drops by the count actually
                // returned.
                int allowed = (int) Math.min(len, remaining);
                int result = in.read(b, off, allowed);
                if (result != -1) {
                    remaining -= result;
                }
                return result;
            }
            case 1:
            default: {
                // In mode 1, reset and skip leave markPosition alone, so it counts only bytes
                // returned by reads.
                int result = super.read(b, off, len);
                if (result != -1) {
                    markPosition += result;
                }
                return result;
            }
        }
    }

    @Override
    public final int read() throws IOException {
        switch (mode) {
            case 0: {
                if (remaining == 0) {
                    return -1;
                }
                int result = in.read();
                if (result != -1) {
                    remaining--;
                }
                return result;
            }
            case 1:
            default: {
                int result = super.read();
                if (result != -1) {
                    markPosition++;
                }
                return result;
            }
        }
    }

    @Override
    public void reset() throws IOException {
        switch (mode) {
            case 0:
                resetInternal();
                break;
            case 1:
            default:
                super.reset();
                break;
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        switch (mode) {
            case 0: {
                // Skips use the same budget as reads, so skip(10000) with remaining at 400 skips
                // at most 400.
                long allowed = Math.min(byteCount, remaining);
                long skipped = in.skip(allowed);
                remaining -= skipped;
                return skipped;
            }
            case 1:
            default:
                return super.skip(byteCount);
        }
    }

    private synchronized void markInternal(int readlimit) {
        in.mark(readlimit);
        markPosition = remaining;
    }

    private synchronized void resetInternal() throws IOException {
        // Bytes reread after reset are charged to the budget again, because remaining returns to
        // the value saved at mark.
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markPosition == -1) {
            throw new IOException("Mark not set");
        }
        in.reset();
        remaining = markPosition;
    }
}
