package ir.tapsell.plus;

import android.content.Context;

/**
 * Play services' wrapper of a context for package lookups.
 */
public final class PackageInfoLookup {
    public final Context context;

    private PackageInfoLookup(Context context) {
        this.context = context;
    }

    public static PackageInfoLookup forContext(Context context) {
        return new PackageInfoLookup(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
