/*
 * Holds one coin transfer record from Gson and derives display strings from it. getFormattedDate
 * turns the created_at date into a day, Persian month name and year through
 * ResourceKeyCodec.formatDate. getCreatedTime takes HH:mm from the same string. getFormattedPhone
 * groups an Iranian mobile number into blocks.
 */
package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.ResourceKeyCodec;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;

public class Transfers {
    @SerializedName("id")
    private long id;

    @SerializedName("direction")
    private String direction;

    @SerializedName("coin")
    private int coin;

    @SerializedName("phone")
    private String phone;

    /**
     * Declared as the boxed Integer, so a missing "gross" stays null instead of 0.
     */
    @SerializedName("gross")
    private Integer gross;

    @SerializedName("created_at")
    private String created_at;

    public static final String[] MONTH_NAMES = {
        "فروردین", "اردیبهشت", "خرداد",
        "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر",
        "دی", "بهمن", "اسفند"
    };

    public final long getId() { return id; }
    public final int getCoin() { return coin; }
    /**
     * Only the exact lowercase string "in" counts as incoming. Null or any other value gives
     * false.
     */
    public final boolean isIncoming() { return "in".equals(direction); }

    // Shows the date as "day month-name year" using the Persian month names
    public final String getFormattedDate() {
        if (created_at == null) return "";
        try {
            // created_at is expected to look like "yyyy-MM-dd HH:mm:ss". Only the part before the
            // first space is parsed.
            String[] gregorianParts = created_at.split(" ");
            String datePart = gregorianParts[0];

            java.text.SimpleDateFormat gregorianFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
            java.util.Date gregorianDate = gregorianFormat.parse(datePart);

            // The result is treated as slash-separated year/month/day. For example, "Y/07/05"
            // becomes "5" plus the seventh month name plus "Y", because parseInt drops the leading
            // zeros.
            String jalaliDate = ResourceKeyCodec.formatDate(gregorianDate);
            String[] parts = jalaliDate.split("/");

            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException here, which the catch
            // below handles.
            return day + " " + MONTH_NAMES[month - 1] + " " + parts[0];
        } catch (Exception e) {
            // Any failure in parsing, in the conversion call or in indexing falls back to the raw
            // date part, unformatted.
            String[] old = created_at.split(" ");
            return old[0];
        }
    }

    public final String getFormattedPhone() {
        if (phone == null) return "";
        String p = phone.trim();
        // Example: "989121234567" has length 12 and starts with "98", so it becomes "09121234567".
        // The next check then returns "0912 123 4567".
        if (p.startsWith("98") && p.length() == 12) p = "0" + p.substring(2);
        if (p.length() == 11 && p.startsWith("09")) {
            return p.substring(0, 4) + " " + p.substring(4, 7) + " " + p.substring(7);
        }
        return p;
    }

    public final String getCreatedTime() {
        if (created_at == null) return "";
        String[] parts = created_at.split(" ");
        // Returns an empty string when created_at has no space and therefore no time part.
        if (parts.length < 2) return "";
        String time = parts[1];
        // Example: "14:30:59" is cut to "14:30". A shorter time string is returned unchanged.
        if (time.length() >= 5) return time.substring(0, 5);
        return time;
    }
}
