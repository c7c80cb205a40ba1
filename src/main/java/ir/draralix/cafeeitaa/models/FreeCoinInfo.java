/*
 * Gson model for free-coin data: free and premium lucky-wheel slot lists, the free wheel's message
 * and enable flag, and invitation details. disableFreeLucky, setFreeLuckyMessage and
 * markSubdivided change only this parsed object in memory.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeCoinInfo {
    /**
     * The Java name differs from the JSON key, and Gson binds by the annotation, so renaming the
     * field is harmless but changing the key is not.
     */
    @SerializedName("free_lucky_wheel")
    private List<DailyLucky> freeLucky;
    @SerializedName("premium_lucky_wheel")
    private List<DailyLucky> premiumLucky;

    @SerializedName("free_lucky_message")
    private FreeLuckyMessage free_lucky_message;
    @SerializedName("free_lucky_enable")
    private boolean free_lucky_enable;

    @SerializedName("invitations")
    private Invitations invitations;

    public final List<DailyLucky> getFreeLucky() {
        return this.freeLucky;
    }

    public final FreeLuckyMessage getFreeLuckyMessage() {
        return this.free_lucky_message;
    }

    public final Invitations getInvitations() {
        return this.invitations;
    }

    public final List<DailyLucky> getPremiumLucky() {
        return this.premiumLucky;
    }

    public final boolean getFreeLuckyEnable() {
        return this.free_lucky_enable;
    }

    /**
     * Flips the flag only on this instance; parsing a fresh response restores whatever the server
     * sent.
     */
    public final void disableFreeLucky() {
        this.free_lucky_enable = false;
    }

    public final void setFreeLuckyMessage(FreeLuckyMessage freeLuckyMessage) {
        this.free_lucky_message = freeLuckyMessage;
    }

    public static class Invitations {
        @SerializedName("invitation_share_message")
        private String invitation_share_message;
        @SerializedName("invite_code")
        private String invite_code;
        /**
         * 0 when the JSON omits the key.
         */
        @SerializedName("invite_count")
        private int invite_count;
        @SerializedName("subdivided")
        private boolean subdivided;

        public final String getInvitationShareMessage() {
            return this.invitation_share_message;
        }

        public final String getInviteCode() {
            return this.invite_code;
        }

        public final int getInviteCount() {
            return this.invite_count;
        }

        public final boolean getSubdivided() {
            return this.subdivided;
        }

        /**
         * One-way: it sets the flag to true, and nothing here sets it back.
         */
        public final void markSubdivided() {
            this.subdivided = true;
        }
    }

    public static class FreeLuckyMessage {
        @SerializedName("title")
        private String title;
        @SerializedName("body")
        private String body;

        public final String getBody() {
            return this.body;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * One wheel slot; id and coin are readable, while type is parsed but has no getter.
     */
    public static class DailyLucky {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private String type;
        @SerializedName("coin")
        private int coin;

        public final int getCoin() {
            return this.coin;
        }

        public final int getId() {
            return this.id;
        }
    }
}
