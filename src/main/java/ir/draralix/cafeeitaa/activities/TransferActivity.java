/*
 * Sends coins from the current user to another account chosen by phone number. The amount lives in
 * tr_coin, written by TransferCoinWatcher through setTrCoin. The transfer button checks the amount
 * against the settings' minimum and maximum and the user's balance, checks the phone length, then
 * asks for confirmation. confirmTransfer turns the phone into a 98-prefixed form and transferCoin
 * sends it encrypted, along with the amount, to a BackendRequest whose result goes to
 * TransferCallback.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.BackendRequest;

public class TransferActivity extends BaseActivity {
    /**
     * Last normalized target phone, also handed to TransferCallback.
     */
    private String ph;
    EditText coin_et, phone_et;
    AppCompatTextView coin_tv,description_tv, user_coin_tv;
    /**
     * Starts at 0 and changes only through setTrCoin. With an empty field, the minimum check fails
     * whenever the minimum is above zero.
     */
    private int tr_coin = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_transfer);
        applyOrangeStatusBar();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        user_coin_tv = findViewById(R.id.user_coin_tv);
        coin_et = findViewById(R.id.coin_et);
        phone_et = findViewById(R.id.phone_et);
        description_tv = findViewById(R.id.description_tv);
        coin_tv = findViewById(R.id.coin_tv);
        init();
    }
    private void init() {
        // The balance is read once when the screen opens.
        user_coin_tv.setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));
        // The tax notice is shown whenever a percentage is charged.
        if (appData.getSettings().getTransferTaxPercent() > 0)
        {
            // Shown only when the tax percent is above zero, with that percent placed in the
            // message.
            description_tv.setText("* مالیات انتقال سکه "+appData.getSettings().getTransferTaxPercent()+" درصد می باشد که از حساب شما کسر میشود");
            description_tv.setVisibility(View.VISIBLE);
        }

        // Starts at zero, matching the initial tr_coin.
        coin_tv.setText("( 0 )");
        coin_et.addTextChangedListener(new TransferCoinWatcher(this));
        // The button only runs validation. confirmTransfer is reached only through the dialog's
        // "yes" button.
        findViewById(R.id.transfer_bt).setOnClickListener(this::validateCoinAmount);
        findViewById(R.id.history).setOnClickListener(v->{
            Intent intent = new Intent(this, RecyclerActivity.class);
            intent.putExtra("type","transfer_history");
            startActivity(intent);
        });
        findViewById(R.id.group_transfer_entry).setOnClickListener(v->
                startActivity(new Intent(this, GroupTransferActivity.class)));
        findViewById(R.id.back_iv).setOnClickListener(v->finish());

    }

    /** Normalizes the entered phone number to the 98... form and sends the transfer. */
    private void confirmTransfer(View v) {
        // For example, "09123456789" (11 characters, starting "09") becomes "98" + "9123456789" =
        // "989123456789".
        ShowProgress();
        String phone = phone_et.getText().toString();
        if (phone.length() == 11 && phone.startsWith("09")) {
            ShowProgress();
            ph = "98" + phone.substring(1);
            transferCoin(ph);
        } else if (phone.length() == 10 && phone.startsWith("9")) {
            ShowProgress();
            ph = "98" + phone;
            transferCoin(ph);
        } else if (phone.length() == 13 && phone.startsWith("098")) {
            ShowProgress();
            ph = "98" + phone.substring(3);
            transferCoin(ph);
        } else if (phone.length() == 12 && phone.startsWith("98")) {
            ShowProgress();
            ph = "98" + phone.substring(2);
            transferCoin(ph);
        } else {
            // Any other length or prefix hides the progress dialog and sends no request.
            HideProgress();
            Toast("لطفا شماره موبایل را به صورت صحیح نمایید");
        }
    }

    private void transferCoin(String ph) {
        // The endpoint name is stored encoded and passed through ResourceKeyCodec.decode before
        // use.
        BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("dHJhbnNmZXJDb2luLnBocA=="));
        // The target phone is encrypted with a key stored in resources.
        request.addParam("target_phone", FieldCipher.encrypt(ph, ResourceKeyCodec.decode(ResourceKeyCodec.decode(ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[4])))));
        // The amount is whatever tr_coin holds when the request is sent.
        request.addParam("coin", String.valueOf(tr_coin));
        request.send(new TransferCallback(this, ph), appData.getAuthToken());
    }

    private void validateCoinAmount(View v) {
        // Checks run in order (minimum, maximum, balance, phone length), and each failure shows
        // its own toast. With a minimum of 10, an amount of 5 stops at the first check.
        if (tr_coin >= appData.getSettings().getMinTransfer()) {
            if (tr_coin <= appData.getSettings().getMaxTransfer()) {
                if(AccountStore.getInstance().getCurrentUser().getCoin()>=tr_coin)
                {
                    // Only a loose length check. confirmTransfer enforces the real phone format.
                    if (phone_et.getText().toString().length()>5)
                    {
                        PopUpDialog(
                                "انتقال سکه",
                                "آیا از انتقال "+tr_coin +" سکه به حساب کاربری " + phone_et.getText().toString().trim() + " اطمینان دارید ؟",
                                null,
                                "  بله  ",
                                "  خیر  ",
                                this::confirmTransfer,
                                null,
                                false
                        );
                    }else {
                        Toast("شماره تلفن کاربر مورد نظر را به صورت صحیح وارد نمایید!");
                    }
                }else {
                    Toast("تعداد سکه های شما جهت انتقال کافی نمی باشد!");
                }
            } else Toast("حداکثر سکه قابل انتقال " + appData.getSettings().getMaxTransfer() + " می باشد!");
        } else Toast("حداقل سکه قابل انتقال " + appData.getSettings().getMinTransfer() + " می باشد!");
    }

    // Static entry points used by the watcher and callback classes
    public static void setTrCoin(TransferActivity activity, int coin) {
        // Static accessors let the watcher and callback read and write the private amount through
        // a passed activity.
        activity.tr_coin = coin;
    }

    public static int getTrCoin(TransferActivity activity) {
        return activity.tr_coin;
    }

    public static void startTransfer(TransferActivity activity, String target) {
        // Sends straight to the given target without the checks in validateCoinAmount or the phone
        // normalization.
        activity.transferCoin(target);
    }
}
