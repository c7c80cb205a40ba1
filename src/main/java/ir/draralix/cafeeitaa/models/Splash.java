/*
 * Holds the startup payload that Gson builds from one JSON response. Each nested static class
 * mirrors one JSON object, and Gson fills its private fields by the @SerializedName keys rather
 * than by field names. Object and list fields stay null when their key is absent, and primitive
 * fields stay 0 or false. After parsing, the getters only read the data. The one exception is
 * Setting.disableAdvertise, which changes the parsed instance in memory.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. Its fields are filled by deserialization, since the class declares no
 * constructor or setters.
 */
public class Splash {
    /**
     * The JSON key "strings" differs from the field name. The field can be renamed freely, but the
     * annotation value must keep matching the server's key.
     */
    @SerializedName("strings")
    private AppStrings appStrings;

    @SerializedName("user")
    private User user;

    @SerializedName("settings")
    private Setting setting;

    @SerializedName("version")
    private Version version;

    @SerializedName("offers")
    private Offers offers;

    /**
     * Left null rather than empty when the response has no "notices" key, so callers should check
     * for null before iterating.
     */
    @SerializedName("notices")
    private List<Notices> notices;

    /**
     * Each element only carries a channel username. Like notices, this is null when the key is
     * missing.
     */
    @SerializedName("force_channels")
    private List<ForceChannels> force_channels;

    /**
     * Stored exactly as the raw string from the response. Nothing in this class parses or checks
     * it.
     */
    @SerializedName("rsa_key")
    private String rsa_key;

    public final Offers getOffers() {
        return offers;
    }

    public final String getRsaKey() {
        return rsa_key;
    }

    /**
     * Returns the raw List type, so the caller must cast each element to ForceChannels. The value
     * is null when "force_channels" was absent.
     */
    public final List getForceChannels() {
        return force_channels;
    }

    public final AppStrings getAppStrings() {
        return appStrings;
    }

    public final User getUser() {
        return user;
    }

    public final Setting getSetting() {
        return setting;
    }

    public final Version getVersion() {
        return version;
    }

    /**
     * Returns the raw List type, so elements need a cast to Notices. The value is null if the key
     * was missing.
     */
    public final List getNotices() {
        return notices;
    }

    /**
     * Groups the server-supplied UI texts. Each one is a title/body pair, and any of them is null
     * when its key is absent.
     */
    public static class AppStrings {
        @SerializedName("join_channel_bt")
        private StringBody join_channel_bt;

        @SerializedName("join_channel_error")
        private StringBody join_channel_error;

        @SerializedName("login_help_bt")
        private StringBody login_help_bt;

        @SerializedName("set_order_info")
        private StringBody set_order_info;

        @SerializedName("referral_page_info")
        private StringBody referral_page_info;

        @SerializedName("referral_pic")
        private StringBody referral_pic;

        @SerializedName("privacy")
        private StringBody privacy;

        public final StringBody getJoinChannelBt() {
            return join_channel_bt;
        }

        public final StringBody getJoinChannelError() {
            return join_channel_error;
        }

        public final StringBody getSetOrderInfo() {
            return set_order_info;
        }

        public final StringBody getReferralPageInfo() {
            return referral_page_info;
        }

        public final StringBody getReferralPic() {
            return referral_pic;
        }

        public final StringBody getPrivacy() {
            return privacy;
        }
    }

    /**
     * Holds a title and a body. Only the body is exposed, through getBody.
     */
    public static class StringBody {
        @SerializedName("title")
        private String title;

        @SerializedName("body")
        private String body;

        public final String getBody() {
            return body;
        }
    }

    /**
     * Both counters default to 0 when the server leaves them out. A 0 therefore cannot be told
     * apart from a missing value.
     */
    public static class User {
        @SerializedName("coin")
        private int coin;

        @SerializedName("daily_gift_coin")
        private int daily_gift_coin;

        public final int getCoin() {
            return coin;
        }

        public final int getDailyGiftCoin() {
            return daily_gift_coin;
        }
    }

    /**
     * Flat bag of server-driven configuration. Missing ints read as 0, booleans as false and
     * strings as null, so a missing flag behaves the same as a disabled one.
     */
    public static class Setting {

        @SerializedName("support")
        private String support;

        @SerializedName("email_support")
        private String email_support;

        @SerializedName("join_channel")
        private String join_channel;

        /**
         * The min and max bounds are stored as sent. This class does not check that min is not
         * greater than max.
         */
        @SerializedName("min_transfer")
        private int min_transfer;

        @SerializedName("max_transfer")
        private int max_transfer;

        @SerializedName("tapsell_key")
        private String tapsell_key;

        @SerializedName("advertise_enable")
        private boolean advertise_enable;

        @SerializedName("manage_accounts_enable")
        private boolean manage_accounts_enable;

        /**
         * An integer percent with no range check here. For example, a value of 10 reaches callers
         * as 10, not as 0.10.
         */
        @SerializedName("transfer_tax_percent")
        private int transfer_tax_percent;

        @SerializedName("manage_accounts_cost")
        private int manage_accounts_cost;

        @SerializedName("inviter_coin")
        private int inviter_coin;

        @SerializedName("invited_coin")
        private int invited_coin;

        @SerializedName("tapsell_ad")
        private String tapsell_ad;

        @SerializedName("academy")
        private String academy;

        @SerializedName("order_checker")
        private boolean order_checker;

        @SerializedName("hide_order")
        private boolean hide_order;

        /**
         * Deserialized but not exposed by any getter in this class.
         */
        @SerializedName("limit_account")
        private int limit_account;

        @SerializedName("view_order_coin")
        private int view_order_coin;

        @SerializedName("view_add_coin")
        private int view_add_coin;

        @SerializedName("view_min_order")
        private int view_min_order;

        @SerializedName("view_max_order")
        private int view_max_order;

        /**
         * The same order/add/min/max/special-percent pattern repeats below for group members and
         * for channel members.
         */
        @SerializedName("view_special_order_percent")
        private int view_special_order_percent;

        @SerializedName("group_member_order_coin")
        private int group_member_order_coin;

        @SerializedName("group_member_add_coin")
        private int group_member_add_coin;

        @SerializedName("group_member_min_order")
        private int group_member_min_order;

        @SerializedName("group_member_max_order")
        private int group_member_max_order;

        @SerializedName("group_member_special_order_percent")
        private int group_member_special_order_percent;

        @SerializedName("channel_member_order_coin")
        private int channel_member_order_coin;

        @SerializedName("channel_member_add_coin")
        private int channel_member_add_coin;

        @SerializedName("channel_member_min_order")
        private int channel_member_min_order;

        @SerializedName("channel_member_max_order")
        private int channel_member_max_order;

        @SerializedName("channel_member_special_order_percent")
        private int channel_member_special_order_percent;

        /**
         * Declared as Object, so Gson keeps whatever JSON shape arrives. A JSON object becomes a
         * map, an array becomes a list, and a number becomes a Double. Callers must check the
         * runtime type before using it.
         */
        @SerializedName("post_view_order")
        private Object post_view_order;

        @SerializedName("rate_enable")
        private boolean rate_enable;

        @SerializedName("app_telegram_link")
        private String app_telegram_link;

        @SerializedName("app_instagram_link")
        private String app_instagram_link;

        @SerializedName("force_profile")
        private boolean force_profile;

        public final int getViewOrderCoin() {
            return view_order_coin;
        }

        public final int getViewSpecialOrderPercent() {
            return view_special_order_percent;
        }

        public final boolean isManageAccountsEnable() {
            return manage_accounts_enable;
        }

        public final boolean isOrderChecker() {
            return order_checker;
        }

        /**
         * Clears the flag only on this in-memory instance. After this call, isAdvertiseEnable
         * returns false until a new Splash is deserialized.
         */
        public final void disableAdvertise() {
            advertise_enable = false;
        }

        public final String getAcademy() {
            return academy;
        }

        public final boolean isAdvertiseEnable() {
            return advertise_enable;
        }

        public final int getChannelMemberAddCoin() {
            return channel_member_add_coin;
        }

        public final int getChannelMemberMaxOrder() {
            return channel_member_max_order;
        }

        public final int getChannelMemberMinOrder() {
            return channel_member_min_order;
        }

        public final int getChannelMemberOrderCoin() {
            return channel_member_order_coin;
        }

        public final int getChannelMemberSpecialOrderPercent() {
            return channel_member_special_order_percent;
        }

        public final int getGroupMemberAddCoin() {
            return group_member_add_coin;
        }

        public final int getGroupMemberMaxOrder() {
            return group_member_max_order;
        }

        public final int getGroupMemberMinOrder() {
            return group_member_min_order;
        }

        public final int getGroupMemberOrderCoin() {
            return group_member_order_coin;
        }

        public final int getGroupMemberSpecialOrderPercent() {
            return group_member_special_order_percent;
        }

        public final int getInvitedCoin() {
            return invited_coin;
        }

        public final int getInviterCoin() {
            return inviter_coin;
        }

        public final String getJoinChannel() {
            return join_channel;
        }

        public final int getManageAccountsCost() {
            return manage_accounts_cost;
        }

        public final int getMaxTransfer() {
            return max_transfer;
        }

        public final int getMinTransfer() {
            return min_transfer;
        }

        public final Object getPostViewOrder() {
            return post_view_order;
        }

        public final String getSupport() {
            return support;
        }

        public final String getTapsellAd() {
            return tapsell_ad;
        }

        public final String getTapsellKey() {
            return tapsell_key;
        }

        public final int getTransferTaxPercent() {
            return transfer_tax_percent;
        }

        public final int getViewAddCoin() {
            return view_add_coin;
        }

        public final int getViewMaxOrder() {
            return view_max_order;
        }

        public final int getViewMinOrder() {
            return view_min_order;
        }
    }

    /**
     * Describes the latest app build. It compares as an int version plus an update URL and a text.
     */
    public static class Version {
        @SerializedName("version")
        private int version;

        @SerializedName("app_url")
        private String app_url;

        @SerializedName("description")
        private String description;

        /**
         * Package-private, unlike the other fields. Gson still fills it through the annotation.
         */
        @SerializedName("is_force")
        boolean is_force;

        public final String getAppUrl() {
            return app_url;
        }

        public final String getDescription() {
            return description;
        }

        public final int getVersion() {
            return version;
        }

        /**
         * Defaults to false when "is_force" is absent.
         */
        public final boolean isForce() {
            return is_force;
        }
    }

    /**
     * A title/body pair like StringBody, but with both getters exposed.
     */
    public static class Offers {
        @SerializedName("title")
        private String title;

        @SerializedName("body")
        private String body;

        public final String getBody() {
            return body;
        }

        public final String getTitle() {
            return title;
        }
    }

    public static class ForceChannels {
        @SerializedName("username")
        private String username;

        public final String getUsername() {
            return username;
        }
    }

    /**
     * Holds one notice entry. The show_place, click_type and click_value strings are returned as
     * they are, and their meaning is decided by the code that reads them.
     */
    public static class Notices {
        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("show_place")
        private String show_place;

        @SerializedName("btn_text")
        private String btn_text;

        @SerializedName("image_url")
        private String image_url;

        @SerializedName("click_type")
        private String click_type;

        @SerializedName("click_value")
        private String click_value;

        /**
         * Defaults to false when the key is missing.
         */
        @SerializedName("closeable")
        private boolean closeable;

        public final String getBtnText() {
            return btn_text;
        }

        public final String getClickType() {
            return click_type;
        }

        public final String getClickValue() {
            return click_value;
        }

        public final String getDescription() {
            return description;
        }

        public final String getImageUrl() {
            return image_url;
        }

        public final String getShowPlace() {
            return show_place;
        }

        public final String getTitle() {
            return title;
        }

        public final boolean isCloseable() {
            return closeable;
        }
    }
}
