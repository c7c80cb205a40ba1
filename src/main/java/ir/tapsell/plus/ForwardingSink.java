/*
 * Wraps an okio Sink and passes close, flush, timeout and write straight through to it. Subclasses
 * override write or the other methods to inspect or alter data before it reaches the wrapped sink.
 */
package ir.tapsell.plus;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // Calling getClass fails at once with NullPointerException on a null delegate, rather than
        // on the first write.
        delegate.getClass();
        this.delegate = delegate;
    }

    public final Sink _deprecated_delegate() {
        return delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public final Sink delegate() {
        return delegate;
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '(' + delegate + ')';
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Same early null check for the source buffer before it is handed on.
        source.getClass();
        delegate.write(source, byteCount);
    }
}
