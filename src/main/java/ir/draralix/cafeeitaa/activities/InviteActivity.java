/*
 * Runs the referral screen: it receives the user's invitation data as JSON in the "info" extra,
 * shows their own code and invite count, and lets them copy or share that code or submit another
 * one. When the subdivided flag is true, the code-entry card is swapped for the inv_before view.
 * Submitting a code checks its length and that it differs from the user's own code. It then
 * encrypts the code, Base64-encodes it and posts it with the auth token, leaving the reply to
 * InviteCallback. The two static getters expose those same two layouts outside the instance.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.textfield.TextInputEditText;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.FreeCoinInfo;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.PlayOnceGifListener;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.InviteCallback;

public class InviteActivity extends BaseActivity {


    private AppCompatTextView referral_code;
    private AppCompatTextView invite_count;
    private AppCompatTextView send_code_bt;
    private AppCompatTextView descrip_tv;
    private TextInputEditText code_edt;
    private LinearLayout inv_before;
    private LinearLayout referral_card;
    private ImageView inv_image;
    private FreeCoinInfo.Invitations invitations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_invite);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        inv_image = findViewById(R.id.inv_image);
        referral_code = findViewById(R.id.referral_code);
        invite_count = findViewById(R.id.invite_count);
        send_code_bt = findViewById(R.id.send_code_bt);
        code_edt = findViewById(R.id.code_edt);
        inv_before = findViewById(R.id.inv_before);
        referral_card = findViewById(R.id.referral_card);
        descrip_tv = findViewById(R.id.descrip_tv);

        init();
    }

    private void init() {
        // Gson returns null for a null string, so opening the screen without the extra closes it
        // at once instead of failing on the calls below.
        invitations = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("info"), FreeCoinInfo.Invitations.class);
        if (invitations == null) {
            finish();
            return;
        }

        String url = null;
        // The GIF address is read only when both the app-wide strings and their referral picture
        // exist; otherwise url stays null and is passed to Glide as it is.
        if (Application.appStrings != null && Application.appStrings.getReferralPic() != null) {
            url = Application.appStrings.getReferralPic().getBody();
        }

        // Glide is tied to the application context rather than the activity, so the load is not
        // bound to this screen's lifecycle.
        Glide.with(Application.appContext)
                .asGif()
                .load(url).listener(new PlayOnceGifListener()).into(inv_image);

        referral_code.setText(invitations.getInviteCode());
        invite_count.setText(invitations.getInviteCount() + " نفر");
        // Only a true flag changes the layout; a false one leaves both views as the layout
        // declares them.
        if (invitations.getSubdivided()) {
            referral_card.setVisibility(View.GONE);
            inv_before.setVisibility(View.VISIBLE);
        }

        // Both reward amounts are read from the current settings each time the screen opens.
        descrip_tv.setText("* با وارد کردن کد معرف " + appData.getSettings().getInvitedCoin() + " سکه هدیه به شما و " + appData.getSettings().getInviterCoin() + " به مالک کد تعلق خواهد گرفت.");
        findViewById(R.id.info).setOnClickListener(v -> {
            // The notice is shown only when its body is longer than five characters; a shorter or
            // missing body falls back to a toast.
            if (Application.appStrings != null && Application.appStrings.getReferralPageInfo() != null
                    && Application.appStrings.getReferralPageInfo().getBody() != null && Application.appStrings.getReferralPageInfo().getBody().length() > 5) {
                PopUpDialog("اطلاعیه معرفی کاربر !", Application.appStrings.getReferralPageInfo().getBody(), null, getString(R.string.understand), null, view -> {
                }, null, true);
            } else Toast("پیامی جهت نمایش موجود نمی باشد.");
        });
        findViewById(R.id.copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets an empty label, and only the user's own code is copied, never the text
            // typed into code_edt.
            ClipData clip = ClipData.newPlainText("", invitations.getInviteCode());
            clipboard.setPrimaryClip(clip);
        });
        findViewById(R.id.share).setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain"); // Type of data to share
            shareIntent.putExtra(Intent.EXTRA_TEXT, invitations.getInvitationShareMessage()); // The data to share
            startActivity(Intent.createChooser(shareIntent, "Share Invitation Code")); // Show chooser dialog
        });
        send_code_bt.setOnClickListener(v -> {
            String code = code_edt.getText().toString();
            // Codes of three characters or fewer are rejected, and the user's own code is refused
            // before any progress indicator or request starts.
            if (code.length() > 3) {
                if (!code.equals(invitations.getInviteCode())) {
                    ShowProgress();
                    BackendRequest apiRequest = new BackendRequest(this, ResourceKeyCodec.decode("c2V0SW52aXRhdGlvbi5waHA="));
                    // Unlike the group transfer, this key comes from index 0 of the keys array and
                    // is decoded once; the cipher output is then Base64-encoded again with
                    // NO_WRAP, so it travels as a single line.
                    String encrypted = FieldCipher.encrypt(code, ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[0]));
                    apiRequest.addParam("referral_code", new String(Base64.encode(encrypted.getBytes(), Base64.NO_WRAP)));

                    // The request authenticates with the app's own token, not with an account
                    // token from AccountStore.
                    apiRequest.send(new InviteCallback(this), appData.getAuthToken());

                } else Toast("شما نمی توانید خود را به عنوان معرف ثبت نمایید");
            } else Toast("کد معرف را به صورت صحیح وارد نمایید");
        });
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }

    /**
     * These static getters hand out the two layouts that init toggles, so code holding only an
     * activity reference can switch the same views.
     */
    public static LinearLayout getReferralCard(InviteActivity activity) {
        return activity.referral_card;
    }

    public static LinearLayout getInvBefore(InviteActivity activity) {
        return activity.inv_before;
    }
}
