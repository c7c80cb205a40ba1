/*
 * Holds build flags and server connection settings as static fields. All of them except LAYER are
 * public, non-final and mutable at runtime, and readers see the current value.
 */
package ir.draralix.cafeeitaa.server.eitaapi;

public class BuildVars {

    public static boolean DEBUG_VERSION = false;
    public static boolean DEBUG_PRIVATE_VERSION = false;
    public static boolean USE_DEV_SERVER = false;
    public static boolean LOGS_ENABLED = false;
    public static boolean CHECK_UPDATES = true;
    public static int VERSION_CODE = 26259;
    /**
     * Final with a constant initializer, so the compiler inlines it into classes that read it.
     * Changing it means recompiling those classes.
     */
    public static final int LAYER = 138;
    public static String VERSION_NAME = "7.1.2";
    public static String DEV_SERVER_URL = "https://dev3.eitaa.com/eitaa/index.php";
    /** The Eitaa server the ConnectionsManager posts to when USE_DEV_SERVER is off: the stand-in on this machine. */
    public static String SERVER_URL = "http://127.0.0.1:8581/eitaa/index.php";
    public static int BUILD_VERSION = 2625;
    public static int BUILD_VERSION_CODE = 2625;
    public static String PACKAGE_NAME = "org.eitaa.messenger";
    public static String LANG_CODE = "en";
    /**
     * APP_ID is 0 and APP_HASH is a literal value here. Nothing in this class checks either of
     * them.
     */
    public static int APP_ID = 0;
    public static String APP_HASH = "YOUR_APP_HASH";
}
