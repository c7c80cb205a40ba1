/*
 * Holds a URL and a port, which can be read by Gson or built through the constructor. Only the URL
 * has a getter.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

public class Urls {
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "port")
    private int port;

    public Urls(String url, int port) {
        this.url = url;
        this.port = port;
    }

    public final String getUrl() {
        return url;
    }

}
