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
        // Both types build the thread as media3's Util executors do, with the name.
        switch (this.type) {
            case 0:
                return new Thread(runnable, this.name);
            default:
                return new Thread(runnable, this.name);
        }
    }
}
