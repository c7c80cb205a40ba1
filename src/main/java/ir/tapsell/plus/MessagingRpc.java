package ir.tapsell.plus;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * Firebase Messaging's RPC to Play services: sends a request bundle, answers with the reply.
 */
public interface MessagingRpc {
    Task send(Bundle request);
}
