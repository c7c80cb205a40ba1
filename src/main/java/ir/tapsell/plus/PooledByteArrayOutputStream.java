/*
 * A ByteArrayOutputStream with two modes, chosen by constructor and stored in kind. Mode 0 draws
 * its buffers from a Volley ByteArrayPool, grows by swapping in a larger pooled array and hands
 * the array back on close or finalize. Mode 1 is a plain stream that keeps a CharsetHolder and
 * decodes its bytes with that charset in toString, after dropping one trailing carriage return.
 * The out field holds the pool or the holder, depending on the mode.
 */
package ir.tapsell.plus;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte kind;
    public final Object out;

    public PooledByteArrayOutputStream(ByteArrayPool bufferPool, int i) {
        super();
        this.kind = (byte) 0;
        this.out = bufferPool;
        // Requests at least 256 bytes. The pool may return a larger array, which is why capacity
        // checks use buf.length rather than the requested size.
        this.buf = bufferPool.getBuf(Math.max(i, 256));
    }

    private final synchronized void writeChunk(int i, int i2, byte[] bArr) {
        ensureCapacity(i2);
        super.write(bArr, i, i2);
    }

    public void ensureCapacity(int i) {
        ByteArrayPool bufferPool = (ByteArrayPool) this.out;
        // Grows only when the pending write would run past the end of the current array.
        if (this.count + i <= this.buf.length) {
            return;
        }
        // Asks for double the needed size. For example, with count 200 and a 100-byte write into a
        // 256-byte array, it requests 600 bytes, copies the 200 written bytes and returns the old
        // array to the pool.
        byte[] newBuf = bufferPool.getBuf((this.count + i) * 2);
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        bufferPool.returnBuf(this.buf);
        this.buf = newBuf;
    }

    @Override // java.io.ByteArrayOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                ((ByteArrayPool) this.out).returnBuf(this.buf);
                // Dropping the reference right after returning the array keeps this stream from
                // writing into an array the pool may hand to another user.
                this.buf = null;
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((ByteArrayPool) this.out).returnBuf(this.buf);
                return;
            default:
                super.finalize();
                return;
        }
    }

    private final synchronized void writeByte(int i) {
        ensureCapacity(1);
        super.write(i);
    }

    @Override // java.io.ByteArrayOutputStream
    public String toString() {
        switch (this.kind) {
            case 1:
                int i = this.count;
                byte[] bArr = this.buf;
                // Byte 13 is a carriage return; only one trailing one is dropped, so the bytes a b
                // CR decode as "ab".
                if (i > 0 && bArr[i - 1] == 13) {
                    i--;
                }
                try {
                    // Decodes using the charset's name. If the name is unsupported, the exception
                    // goes to ErrorReporter.throwAssertion, and null is returned only if that call
                    // comes back.
                    return new String(bArr, 0, i, ((CharsetHolder) this.out).charset.name());
                } catch (UnsupportedEncodingException e) {
                    ErrorReporter.throwAssertion(e);
                    return null;
                }
            default:
                return super.toString();
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) {
        switch (this.kind) {
            case 0:
                // Pool mode writes through the synchronized helpers, so the grow check and the
                // copy happen under one lock.
                writeChunk(i, i2, bArr);
                return;
            default:
                super.write(bArr, i, i2);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        switch (this.kind) {
            case 0:
                writeByte(i);
                return;
            default:
                super.write(i);
                return;
        }
    }

    public PooledByteArrayOutputStream(CharsetHolder charsetHolder, int i) {
        super(i);
        this.kind = (byte) 1;
        this.out = charsetHolder;
    }
}
