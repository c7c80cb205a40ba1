/*
 * Runs one step of installation upkeep for an InstallationsHandler, with the step chosen by the
 * mode byte. Modes 0 and 1 both call performRefresh. Any other mode reads the persisted entry
 * under the shared LOCK. Then, outside the lock, it either registers the installation or
 * regenerates an expired auth token. It persists the new entry, notifies listeners, and finally
 * reports either a failure or the updated entry through the owner.
 */
package ir.tapsell.plus;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;

public final class InstallationRunnable implements Runnable {

  public final byte mode;
  public final InstallationsHandler owner;

  public InstallationRunnable(InstallationsHandler owner, byte mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        this.owner.performRefresh();
        return;


      case 1:
        this.owner.performRefresh();
        return;


      default:


        PersistedInstallationEntry persistedInstallationEntry;
        // Only the read happens under LOCK; the register and token calls below run after the lock
        // is released.
        synchronized (InstallationsHandler.LOCK) {
          FirebaseAppInstance app = owner.app;
          app.checkNotDeleted();
          LocalBroadcaster contextBroadcaster = LocalBroadcaster.getInstance(app.context);

          try {
            persistedInstallationEntry = owner.persistence.readPersistedInstallationEntryValue();
          } finally {
            if (contextBroadcaster != null) {
              contextBroadcaster.release();
            }

          }
        }

        PersistedInstallationEntry updatedInstallationEntry;
        try {

          // REGISTER_ERROR and UNREGISTERED entries go to registerInstallation. Any other entry
          // returns early unless its auth token has expired, then goes to generateAuthToken.
          if (persistedInstallationEntry.getRegistrationStatus() == RegistrationStatus.REGISTER_ERROR ||
                  persistedInstallationEntry.getRegistrationStatus() == RegistrationStatus.UNREGISTERED) {

            updatedInstallationEntry = owner.registerInstallation(persistedInstallationEntry);
          } else {


            // A token that has not expired ends the run here, so nothing is persisted, notified or
            // delivered.
            if (!owner.registrationStore.isAuthTokenExpired(persistedInstallationEntry))
              return;

            updatedInstallationEntry = owner.generateAuthToken(persistedInstallationEntry);
          }
        } catch (FirebaseInstallationsException e) {
          // A failure in either call goes to the owner and stops the run before persisting, so the
          // stored entry stays as it was.
          owner.handleFailure(e);
          return;
        }

        // Persist and update backends/listeners.
        owner.persistUpdated(updatedInstallationEntry);
        // notifyChange receives both the old and the new entry, and it runs after persisting even
        // when the new status is an error.
        owner.notifyChange(persistedInstallationEntry, updatedInstallationEntry);

        if (updatedInstallationEntry.getRegistrationStatus() == RegistrationStatus.REGISTERED)
          owner.notifyRegistered(updatedInstallationEntry.getFirebaseInstallationId());

        RegistrationStatus updatedInstallationStatus = updatedInstallationEntry.getRegistrationStatus();
        // Because this check comes after persisting, an error entry is still saved before
        // handleFailure reports it; only statuses other than REGISTER_ERROR, NOT_GENERATED and
        // ATTEMPT_MIGRATION reach deliverResult.
        if (updatedInstallationStatus == RegistrationStatus.REGISTER_ERROR) {
          // Application not set up correctly.
          FirebaseInstallationsException.Status errorCode = FirebaseInstallationsException.Status.BAD_CONFIG;
          owner.handleFailure(new FirebaseInstallationsException(errorCode));

        } else if (updatedInstallationStatus == RegistrationStatus.NOT_GENERATED ||
                updatedInstallationStatus == RegistrationStatus.ATTEMPT_MIGRATION) {
          // IID Error.
          owner.handleFailure(
                  new IOException(
                          "Installation ID could not be validated with the Firebase servers (maybe it was deleted). "
                                  + "Firebase Installations will need to create a new Installation ID and auth token. Please retry "
                                  + "your last request."));

        } else {
          owner.deliverResult(updatedInstallationEntry);
        }
        return;


    }
  }
}
