package ir.tapsell.plus;

import java.util.List;

public class AppBundleInfo {
    @JsonKey("name")
    private String name;
    @JsonKey("version")
    private String version;
    @JsonKey("integrations")
    private List<String> integrations;
    @JsonKey("packages")
    private List<Object> packages;

    /**
     * Only name and version come from the builder. integrations and packages are always null.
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
