package ir.tapsell.plus;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Kind 16 is a continuation that answers Firebase Messaging's code for a message that the app's
 * messaging service could not be started for (403), whatever the task. Kinds 20 to 22 and others
 * pick the device information that TaggedCallback reports as a user-agent header.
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
