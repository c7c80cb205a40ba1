// Stand-in for the Tapsell Plus SDK's facts about the app: ids it sends, the installer, the bundle.
package ir.tapsell.plus;

import android.content.Context;

public class AppInfoManager {
    private static final AppInfoManager instance = new AppInfoManager();
    public String packageName;
    public int versionCode;
    public String advertisingId;
    public String appId;
    public String userId;
    private final BundleInfo bundleInfo = new BundleInfo();

    public static AppInfoManager getInstance() {
        return instance;
    }

    public static String getInstallerPackageName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static String getInstallationSource(Context context) {
        return getInstallerPackageName(context);
    }

    public BundleInfo getBundleInfo() {
        return bundleInfo;
    }

    /** The app bundle's name and kind (1 app, 2 developer). */
    public static class BundleInfo {
        public String name;
        public int version;
    }
}
