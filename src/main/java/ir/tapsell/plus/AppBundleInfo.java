/*
 * Gson-mapped description of an app bundle with name, version, integrations and packages keys.
 * Only name and version are filled, and they come from a Builder.
 */
package ir.tapsell.plus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppBundleInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("version")
    private String version;
    @SerializedName("integrations")
    private List<String> integrations;
    @SerializedName("packages")
    private List<Object> packages;

    /**
     * integrations and packages are left null, so Gson leaves them out of its output unless null
     * serialization is turned on.
     */
    public AppBundleInfo(AppBundleInfo.Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.integrations = null;
        this.packages = null;
    }

    public static class Builder {


        public String name;


        public String version;


    }
}
