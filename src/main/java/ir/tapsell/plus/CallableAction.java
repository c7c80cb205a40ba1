package ir.tapsell.plus;

import java.util.concurrent.Callable;

/**
 * Kind 3: fetches Crashlytics' settings JSON for the settings controller. The settings endpoint
 * is Crashlytics', not in this build, so no settings come (null).
 */
public final class CallableAction implements Callable {
    public final Object owner;
    public final byte kind;

    public CallableAction(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
