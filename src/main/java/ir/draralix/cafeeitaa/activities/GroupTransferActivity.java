/*
 * Shows the stored accounts with their coin balances, lets the user pick several and enter a
 * destination phone number, then sends one coin-transfer request for each account that qualifies.
 * prepareTransfer normalizes the phone number and drops selected accounts whose capped balance is
 * below the minimum. It also works out each account's amount and the post-tax totals, then asks
 * for confirmation; only the dialog's yes button calls doTransfer. doTransfer encrypts the target
 * once and sends every request without waiting, giving each GroupTransferCallback the same atomic
 * counters so the callbacks can tally results and detect the last reply.
 */
package ir.draralix.cafeeitaa.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.SelectAccountAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.GroupTransferCallback;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.BackendRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * صفحهٔ انتقال گروهی سکه.
 * کاربر تعدادی از حساب‌هایش را انتخاب می‌کند، شماره مقصد را وارد می‌کند و
 * می‌زند «انتقال». پس از تأیید، درخواست انتقال برای هر حساب واجد شرایط
 * جداگانه ارسال می‌شود و مالیات انتقال از مبلغ هر انتقال کسر می‌شود.
 */
public class GroupTransferActivity extends BaseActivity {

    private EditText target_phone_et;
    private RecyclerView accounts_rv;
    private CheckBox check_all;
    private AppCompatTextView tax_note_tv;
    private SelectAccountAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_group_transfer);
        applyOrangeStatusBar();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        target_phone_et = findViewById(R.id.target_phone_et);
        tax_note_tv = findViewById(R.id.tax_note_tv);
        accounts_rv = findViewById(R.id.accounts_rv);
        check_all = findViewById(R.id.check_all);

        // The note appears only for a positive tax; at zero or below, the view keeps the
        // visibility set in the layout.
        int tax = appData.getSettings().getTransferTaxPercent();
        if (tax > 0) {
            tax_note_tv.setVisibility(View.VISIBLE);
            tax_note_tv.setText("* مالیات انتقال سکه "
                    + tax
                    + " درصد است که از مبلغ هر انتقال کسر می‌شود.");
        }

        // فهرست حساب‌ها به همان ترتیبِ AccountDialogAdapter
        List<Account> accounts = AccountDialogAdapter.ordered(AccountStore.getInstance().getAccounts());
        adapter = new SelectAccountAdapter(accounts, this);
        adapter.setShowCoins(true);
        accounts_rv.setLayoutManager(new LinearLayoutManager(this));
        accounts_rv.setNestedScrollingEnabled(false);
        accounts_rv.setAdapter(adapter);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        // The master box drives the adapter's selection, which prepareTransfer later reads back
        // through getSelected.
        check_all.setOnCheckedChangeListener((b, isChecked) -> {
            if (isChecked) adapter.selectAll();
            else adapter.clearAll();
        });

        findViewById(R.id.group_transfer_bt).setOnClickListener(v -> prepareTransfer());
    }

    // ── یکتاسازی شماره ──
    private String normalizePhone(String phone) {
        // Accepts four shapes of a mobile number and returns it as 98 followed by the rest, so
        // "09123456789" becomes "989123456789"; any other length or prefix returns null, which
        // prepareTransfer treats as invalid input.
        phone = phone.trim();
        if (phone.length() == 11 && phone.startsWith("09")) return "98" + phone.substring(1);
        if (phone.length() == 10 && phone.startsWith("9")) return "98" + phone;
        if (phone.length() == 13 && phone.startsWith("098")) return "98" + phone.substring(3);
        // A number already in 98 form comes back unchanged, because the prefix plus substring(2)
        // rebuilds the same string.
        if (phone.length() == 12 && phone.startsWith("98")) return "98" + phone.substring(2);
        return null;
    }

    // ── مرحلهٔ ۱: اعتبارسنجی و تأیید ──
    private void prepareTransfer() {
        // The normalized form is what gets encrypted and sent, while the confirmation message
        // below shows the user's trimmed original input.
        String target = normalizePhone(target_phone_et.getText().toString());
        if (target == null) {
            Toast("شماره تلفن مقصد را به‌صورت صحیح وارد نمایید");
            return;
        }

        List<Account> selected = adapter.getSelected();
        if (selected.isEmpty()) {
            Toast("حداقل یک حساب را انتخاب کنید");
            return;
        }

        int minCoin = appData.getSettings().getMinTransfer();
        int maxCoin = appData.getSettings().getMaxTransfer();
        int tax = appData.getSettings().getTransferTaxPercent();

        // فقط حساب‌هایی که موجودیِ محدودشده به سقفشان مثبت و دست‌کم
        // برابر حداقل انتقال است، در لیست تأیید می‌مانند.
        List<Account> eligible = new ArrayList<>();
        List<Integer> amounts = new ArrayList<>();
        int totalAmount = 0;
        int totalReceive = 0;
        for (Account a : selected) {
            // Each account offers its whole balance capped at maxCoin: with a balance of 500, a
            // maximum of 300 and a minimum of 50 the amount is 300, while a balance of 40 fails
            // the minimum and the account is left out without notice. The amount > 0 check also
            // excludes empty accounts when minCoin is zero or negative.
            int amount = Math.min(a.getCoin(), maxCoin);
            if (amount >= minCoin && amount > 0) {
                // Integer division rounds the tax down, so with an amount of 250 and a tax of 7
                // the destination receives 250 - 1750/100 = 250 - 17 = 233.
                int received = amount - amount * tax / 100;
                eligible.add(a);
                // eligible and amounts are filled in step, so index i in one matches index i in
                // the other, and doTransfer relies on that pairing.
                amounts.add(amount);
                totalAmount += amount;
                totalReceive += received;
            }
        }

        if (eligible.isEmpty()) {
            Toast("هیچ حسابی موجودی کافی برای انتقال ندارد (حداقل "
                    + minCoin + " سکه)");
            return;
        }

        String message = "از " + selected.size() + " حساب، "
                + eligible.size() + " حساب واجد شرایط است."
                + "\nمجموع کسر از حساب‌ها: " + totalAmount + " سکه"
                + "\nمجموع دریافتیِ مقصد (پس از مالیات): " + totalReceive + " سکه"
                + "\nبه شماره: " + target_phone_et.getText().toString().trim();

        // Nothing is sent unless the user presses yes; the lambda captures the lists and the
        // normalized target built here.
        PopUpDialog("انتقال گروهی سکه", message, null,
                "  بله  ", "  خیر  ",
                view -> doTransfer(eligible, amounts, target, tax),
                null, true);
    }

    // ── مرحلهٔ ۲: ارسال درخواست انتقال برای هر حساب ──
    private void doTransfer(List<Account> eligible, List<Integer> amounts,
                            String target, int tax) {
        ShowProgress();

        final int total = eligible.size();
        // remaining starts at the number of requests and is shared with the success and
        // transferred counters by every callback; atomics keep updates from separate callbacks
        // from interfering.
        final AtomicInteger remaining = new AtomicInteger(total);
        final AtomicInteger successCount = new AtomicInteger(0);
        final AtomicInteger totalTransferred = new AtomicInteger(0);

        // The destination is encrypted once, with a key taken from index 4 of the keys resource
        // array after three rounds of decoding, and the same ciphertext is reused for every
        // request.
        String targetEncrypt = FieldCipher.encrypt(target, ResourceKeyCodec.decode(ResourceKeyCodec.decode(ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[4]))));

        for (int i = 0; i < total; i++) {
            Account account = eligible.get(i);
            int amount = amounts.get(i);
            // receive is recomputed with the same rounding as in prepareTransfer, so each callback
            // gets the per-account figure that made up totalReceive.
            int receive = amount - amount * tax / 100;
            // The token is looked up again from AccountStore by user id instead of being read from
            // the adapter's Account object.
            String token = AccountStore.getInstance().getAccount(account.getUserId()).getToken();

            BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("dHJhbnNmZXJDb2luLnBocA=="), account.getUserId());
            request.addParam("target_phone", targetEncrypt);
            request.addParam("coin", String.valueOf(amount));
            request.addParam("clamp", "1");
            // Requests go out back to back without waiting for replies, and nothing in this method
            // hides the progress indicator shown above.
            request.send(new GroupTransferCallback(this, successCount, receive,
                    totalTransferred, account, remaining, total, target), token);
        }
    }
}
