package ir.tapsell.plus;

/**
 * The installation id and auth token Firebase Sessions reports; either may be empty.
 */
public final class InstallationIds {
    public final String installationId;
    public final String authToken;

    public InstallationIds(String installationId, String authToken) {
        this.installationId = installationId;
        this.authToken = authToken;
    }
}
