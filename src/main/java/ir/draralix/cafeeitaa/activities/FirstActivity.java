/*
 * Welcome screen that shows the launcher icon as a logo and asks for notification permission on
 * Android 13 and later. It offers a login button and a privacy policy link. Clicks reach the
 * private handlers through the public static call* methods, and openLogin replaces this screen
 * with LoginActivity.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.tapsell.plus.DialogButtonHandler;
import ir.tapsell.plus.SystemBarInsetsListener;
import ir.tapsell.plus.ClickListener;

public class FirstActivity extends BaseActivity {

    /**
     * Pads the view by the system bar insets so the edge-to-edge layout is not hidden under the
     * status or navigation bar; e.g. a 63px top bar gives top padding 63.
     */
    private static WindowInsetsCompat applySystemBarInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    private void openLogin(View v) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        // finish removes this screen from the back stack, so pressing back in LoginActivity does
        // not return here.
        finish();
    }

    private void showPrivacyPolicy(View v) {
        // When the app strings or their privacy entry are null, no dialog is shown and the tap has
        // no effect.
        if (Application.appStrings != null && Application.appStrings.getPrivacy() != null) {
            PopUpDialog(
                    getString(R.string.privacy),
                    Application.appStrings.getPrivacy().getBody(),
                    null,
                    getString(R.string.confirm),
                    null,
                    new DialogButtonHandler((byte) 1),
                    null,
                    false
            );
        }
    }

    private static void noOpClick(View v) {}

    // Static entry points used by the listener classes
    public static void callShowPrivacyPolicy(FirstActivity activity, View view) {
        activity.showPrivacyPolicy(view);
    }

    public static void callOpenLogin(FirstActivity activity, View view) {
        activity.openLogin(view);
    }

    public static void callNoOpClick(View view) {
        noOpClick(view);
    }

    public static WindowInsetsCompat callApplySystemBarInsets(View view, WindowInsetsCompat insets) {
        return applySystemBarInsets(view, insets);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_first);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new SystemBarInsetsListener((byte) 0));
        ImageView imageView = findViewById(R.id.logo_img);
        // Glide loads the launcher icon into the logo view, tied to the application context rather
        // than this activity.
        Glide.with(Application.appContext).load(R.mipmap.ic_launcher).into(imageView);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request, and it is also skipped once the permission is granted. 1003 is the request code
        // returned with the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1003);
        }
        findViewById(R.id.login_bt).setOnClickListener(new ClickListener(this, (byte) 0));
        findViewById(R.id.privacy_policy).setOnClickListener(new ClickListener(this, (byte) 1));
    }
}
