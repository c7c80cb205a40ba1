package ir.tapsell.plus;

import android.app.Service;
import android.text.Html;

/**
 * Framework calls that differ by API level, for code that has already checked the level.
 */
public final class t3 {
    public static CharSequence i(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void u(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
