package ir.tapsell.plus;

import java.util.function.Function;

/**
 * A Transformer that hands each payload to the function it wraps.
 */
public final class TransformHost {
    public final Function inner;

    public TransformHost(Function inner) {
        this.inner = inner;
    }
}
