package ir.tapsell.plus;

import java.nio.charset.Charset;

/**
 * The charset a line reader decodes with.
 */
public final class CharsetHolder {
    public final Charset charset;

    public CharsetHolder(Charset charset) {
        this.charset = charset;
    }
}
