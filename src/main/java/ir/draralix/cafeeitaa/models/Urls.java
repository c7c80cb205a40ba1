package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

public class Urls {
    @wd1(value = "url")
    private String url;
    @wd1(value = "port")
    private int port;

    /**
     * Lets a host and port be built directly, as well as through the annotation binding.
     */
    public Urls(String url, int port) {
        this.url = url;
        this.port = port;
    }

    public final String getUrl() {
        return url;
    }

}
