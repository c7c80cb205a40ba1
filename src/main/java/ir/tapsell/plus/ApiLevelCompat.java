package ir.tapsell.plus;

import android.app.Service;
import android.text.Html;

/**
 * Framework calls that differ by API level, for code that has already checked the level.
 */
public final class ApiLevelCompat {
    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void stopForeground(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
