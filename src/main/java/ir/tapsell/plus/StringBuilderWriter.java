/*
 * Lets Writer-based code write text into a StringBuilder the caller keeps; each write appends,
 * while flush and close do nothing, so the builder stays usable afterwards.
 */
package ir.tapsell.plus;

import java.io.Writer;

/**
 * A Writer that appends to a StringBuilder.
 */
public final class StringBuilderWriter extends Writer {
    public final StringBuilder builder;

    public StringBuilderWriter(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        builder.append(chars, offset, length);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
