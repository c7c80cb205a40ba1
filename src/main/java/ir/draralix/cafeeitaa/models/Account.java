/*
 * Holds one account as mapped by Gson from JSON with the annotated keys. It carries credentials
 * and identifiers, a coin balance, a name and phone, and an in-memory profile bitmap. Only plain
 * getters and setters are provided, with no validation.
 */
package ir.draralix.cafeeitaa.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class Account {
    @SerializedName("access")
    private String access;

    @SerializedName("auth")
    private String auth;

    /**
     * Defaults to 0 when the JSON has no "coin" key.
     */
    @SerializedName("coin")
    private int coin;

    @SerializedName("full_name")
    private String full_name;

    @SerializedName("imei")
    private String imei;

    @SerializedName("phone")
    private String phone;

    /**
     * Because the field is transient, Gson skips it in both directions despite the annotation, so
     * the bitmap is null after parsing until setProfileImage is called.
     */
    @SerializedName("profile_image")
    private transient Bitmap profile_image;

    @SerializedName("token")
    private String token;

    @SerializedName("user_id")
    private String user_id;

    public final String getAccess() {
        return access;
    }

    public final String getAuth() {
        return auth;
    }

    public final int getCoin() {
        return coin;
    }

    public final String getFullName() {
        return full_name;
    }

    public final String getImei() {
        return imei;
    }

    public final String getPhone() {
        return phone;
    }

    public final Bitmap getProfileImage() {
        return profile_image;
    }

    public final String getToken() {
        return token;
    }

    public final String getUserId() {
        return user_id;
    }

    public final void setAccess(String access) {
        this.access = access;
    }

    public final void setAuth(String auth) {
        this.auth = auth;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setFullName(String fullName) {
        full_name = fullName;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setProfileImage(Bitmap bitmap) {
        profile_image = bitmap;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUserId(String userId) {
        user_id = userId;
    }
}
