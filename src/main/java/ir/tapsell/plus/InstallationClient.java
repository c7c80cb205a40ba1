package ir.tapsell.plus;

import com.google.android.gms.tasks.Task;

/**
 * Firebase Installations as Firebase Sessions asks it: the auth token and the installation id.
 */
public interface InstallationClient {
    Task requestToken();

    Task requestId();
}
