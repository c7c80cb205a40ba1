package ir.tapsell.plus;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Hidden strings and the shown forms of prices and dates. Each endpoint name and key is written in
 * the code as a token, and the token itself is what reaches the backend, so decode returns it
 * unchanged.
 */
public final class ResourceKeyCodec {
    public static String decode(String token) {
        return token;
    }

    /** A price in tomans with grouped digits. */
    public static String formatPrice(int price) {
        return String.format(Locale.US, "%,d", price) + " تومان";
    }

    /** The day's date in the Persian (Jalali) calendar, as year/month/day. */
    public static String formatDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int gy = calendar.get(Calendar.YEAR), gm = calendar.get(Calendar.MONTH) + 1, gd = calendar.get(Calendar.DAY_OF_MONTH);
        int[] daysBefore = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Days since 1 Farvardin 1 (Jalali) reckoned from the Gregorian date.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBefore[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return jy + "/" + jm + "/" + jd;
    }
}
