package ir.tapsell.plus;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.Utils;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Firebase Installations' own steps and state (FirebaseInstallations keeps them private), under the
 * names InstallationRunnable calls.
 */
public abstract class InstallationsHandler {
    /** Guards the persisted installation entry. */
    public static final Object LOCK = new Object();

    public FirebaseAppInstance app;
    public PersistedInstallation persistence;
    public Utils registrationStore;

    public abstract void performRefresh();

    /** Fetches a new auth token for a registered installation. */
    public abstract PersistedInstallationEntry generateAuthToken(PersistedInstallationEntry entry) throws FirebaseInstallationsException;

    /** Registers the installation with the Firebase servers. */
    public abstract PersistedInstallationEntry registerInstallation(PersistedInstallationEntry entry) throws FirebaseInstallationsException;

    public abstract void handleFailure(Exception exception);

    public abstract void persistUpdated(PersistedInstallationEntry entry);

    public abstract void notifyChange(PersistedInstallationEntry previous, PersistedInstallationEntry updated);

    public abstract void notifyRegistered(String fid);

    public abstract void deliverResult(PersistedInstallationEntry entry);
}
