package ir.draralix.cafeeitaa.server.eitaapi.utils;

import java.util.regex.Pattern;

// Stand-in for the Eitaa client's Tools: reading eitaa.com links.
public class Tools {
    private static final Pattern POST_LINK = Pattern.compile("https?://(www\\.)?eitaa\\.com/[^/?#]+/\\d+([/?#].*)?");

    /** An invite link: https://eitaa.com/joinchat/<hash>. */
    public static boolean isPrivateChannel(String link) {
        return link.contains("joinchat/");
    }

    /** The invite hash of an invite link. */
    public static String getCleanEitaPrivateLink(String link) {
        return firstSegment(link.substring(link.indexOf("joinchat/") + "joinchat/".length()));
    }

    /** The username in "@name", "name" or "https://eitaa.com/name[/post]". */
    public static String getCleanEitaUsername(String link) {
        String name = link.trim().replaceFirst("^https?://", "").replaceFirst("^(www\\.)?eitaa\\.com/", "");
        return firstSegment(name.startsWith("@") ? name.substring(1) : name);
    }

    /** A post link: https://eitaa.com/<name>/<post id>, so that split("/") gives the name at 3 and the id at 4. */
    public static boolean isPostLink(String link) {
        return POST_LINK.matcher(link.trim()).matches();
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    private static String firstSegment(String path) {
        return path.split("[/?#]", 2)[0].trim();
    }
}
