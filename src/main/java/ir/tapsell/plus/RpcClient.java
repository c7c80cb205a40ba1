/*
 * Serves as a wall-clock Clock and a Tasks Continuation whose behavior is chosen by the type byte;
 * two static instances cover types 1 and 2. Type 1 turns a task's result Bundle into a
 * CloudMessage built from its notification_data intent, or returns null when there is none. Every
 * other type returns the Bundle of a successful task and otherwise fails with IOException
 * SERVICE_NOT_AVAILABLE. compareVersions fills a dynamite SelectionResult from a
 * ServiceAvailabilityChecker's local and remote codes.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class RpcClient implements Clock, Continuation {
    public final byte type;

    public RpcClient(byte type) {
        this.type = type;
    }

    public static final RpcClient notificationRpc = new RpcClient((byte) 1);

    public static final RpcClient defaultRpc = new RpcClient((byte) 2);

    @Override
    public Object then(Task task) {
        try {
            switch (type) {
                case 1: {
                    // getResult throws if the task failed, and that throwable passes through the
                    // catch below unchanged.
                    Bundle bundle = (Bundle) task.getResult();
                    Intent intent = bundle.getParcelable("notification_data");
                    return intent == null ? null : new CloudMessage(intent);
                }
                default:
                    if (task.isSuccessful()) {
                        return (Bundle) task.getResult();
                    }
                    // The message is built only when the Rpc tag is loggable at DEBUG.
                    if (Log.isLoggable("Rpc", Log.DEBUG)) {
                        String valueOf = String.valueOf(task.getException());
                        Log.d("Rpc", "Error making request: " + valueOf);
                    }
                    // Keeps the task's exception as the cause.
                    throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, which lets the checked IOException escape unwrapped; the
            // throw keyword only ends the method for Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long getTime() {
        // Wall-clock milliseconds, so values can jump if the device clock changes.
        return System.currentTimeMillis();
    }

    public final SelectionResult compareVersions(Context context, ServiceAvailabilityChecker checker) {
        SelectionResult result = new SelectionResult();
        int selection = 0;
        result.localVersion = 0;
        result.remoteVersion = 0;
        result.selection = 0;
        int remote;
        // A nonzero local code asks for the remote code with false; a zero local code asks with
        // true.
        if ((result.localVersion = checker.getAvailabilityCode(context)) != 0) {
            remote = checker.isAvailable(context, false);
            result.remoteVersion = remote;
        } else {
            remote = checker.isAvailable(context, true);
            result.remoteVersion = remote;
        }

        int local = result.localVersion;
        // Both codes zero leaves selection at 0 and returns at once.
        if (local == 0) {
            if (remote == 0) {
                result.selection = selection;
                return result;
            }
        } else {
            selection = local;
        }

        // Compares the local code, or 0 when it was 0, with remote. Example: local 3 and remote 5
        // give 1, while local 5 and remote 5 give -1.
        if (selection >= remote) {
            selection = -1;
        } else {
            selection = 1;
        }

        result.selection = selection;
        return result;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
