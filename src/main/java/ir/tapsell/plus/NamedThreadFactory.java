package ir.tapsell.plus;

import androidx.media3.common.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final byte type;
    public final String name;

    public NamedThreadFactory(String name, byte type) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Type 0 builds threads with Util.e, and any other value uses Util.d. Both receive the
        // name.
        switch (this.type) {
            case 0:
                return Util.e(this.name, runnable);
            default:
                return Util.d(this.name, runnable);
        }
    }
}
