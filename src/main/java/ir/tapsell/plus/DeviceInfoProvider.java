package ir.tapsell.plus;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * A continuation the minifier merged from several libraries' lambdas; the kind the files use (16)
 * answers Firebase Messaging's code for a message that the app's messaging service could not be
 * started for (403), whatever the task.
 */
public final class DeviceInfoProvider implements Continuation {
    public final byte kind;

    public DeviceInfoProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return 403;
    }
}
