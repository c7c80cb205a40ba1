package ir.tapsell.plus;

/**
 * The app instance Crashlytics' settings are fetched for.
 */
public final class InstanceInfo {
    public final String instanceId;

    public InstanceInfo(String instanceId) {
        this.instanceId = instanceId;
    }
}
