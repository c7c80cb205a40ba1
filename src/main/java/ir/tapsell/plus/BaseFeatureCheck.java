/*
 * Base for API calls whose three feature queries each look up the connection's registrations under
 * a null key. When that lookup finds nothing, they answer null, false and -1. Otherwise they call
 * StateChecks.fail() and fall back to null, false and 0.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.Feature;

public abstract class BaseFeatureCheck extends ApiCall {
    public Feature[] getRequiredFeatures(ApiConnection connection) {
        if (connection.registrations.get(null) == null) {
            return null;
        }
        StateChecks.fail();
        return null;
    }

    public boolean isSupported(ApiConnection connection) {
        if (connection.registrations.get(null) == null) {
            return false;
        }
        StateChecks.fail();
        return false;
    }

    public int getAvailability(ApiConnection connection) {
        if (connection.registrations.get(null) == null) {
            return -1;
        }
        StateChecks.fail();
        return 0;
    }

    public BaseFeatureCheck(int i) {
        super(i);
    }
}
