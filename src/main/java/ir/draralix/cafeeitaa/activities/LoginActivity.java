package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.TaggedCallback;
import ir.tapsell.plus.ApiCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.ResendCountdown;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.EitaApiHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Signs an Eitaa account in: phone number, the five-digit code (with resend after a countdown),
 * sign-up for a new number, the two-step password when the account has one. The account is then
 * registered with the app's backend, stored, made current, and the app restarts at SplashActivity.
 */
public class LoginActivity extends BaseActivity {

    public EditText firstNum, secondNum, thirdNum, fourthNum, fifthNum;
    public View cardBack;
    public TextView tevResendCode;
    private EditText edtPhone, edtTwoStep, edtFirstName, edtLastName;
    private View enterPhoneLayout, enterCodeLayout, twoStepLayout, signupLayout, btnSubmit;
    /** No session yet; the device key ties this screen's requests together. */
    private final EitaApiHelper login = new EitaApiHelper(null, null, null, UUID.randomUUID().toString());
    private boolean changeByUser = true;
    private String phone, phoneCodeHash;
    private byte[] passwordSalt;
    private ResendCountdown countdown;

    /** Sends a request whose reply comes back to handleLoginResult under the given step. */
    private void send(TLObject request, String step, byte kind) {
        ShowProgress();
        TaggedCallback callback = new TaggedCallback(step, this, (byte) 1);
        login.getConnectionsManager(this).sendRequest(request, new TaggedCallback(login, callback, kind));
    }

    private void sendCode(View v) {
        phone = edtPhone.getText().toString().trim();
        TLRPC.TL_auth_sendCode request = new TLRPC.TL_auth_sendCode();
        request.phone_number = phone;
        send(request, "sendCode", (byte) 16);
    }

    private void resendCode(View v) {
        tevResendCode.setClickable(false);
        TLRPC.TL_auth_resendCode request = new TLRPC.TL_auth_resendCode();
        request.phone_number = phone;
        request.phone_code_hash = phoneCodeHash;
        send(request, "sendCode", (byte) 19);
    }

    private void signIn(String code) {
        TLRPC.TL_auth_signIn request = new TLRPC.TL_auth_signIn();
        request.phone_number = phone;
        request.phone_code_hash = phoneCodeHash;
        request.phone_code = code;
        send(request, "signIn", (byte) 17);
    }

    private void submit(View v) {
        if (signupLayout.getVisibility() == View.VISIBLE) {
            TLRPC.TL_auth_signUp request = new TLRPC.TL_auth_signUp();
            request.phone_number = phone;
            request.phone_code_hash = phoneCodeHash;
            request.first_name = edtFirstName.getText().toString().trim();
            request.last_name = edtLastName.getText().toString().trim();
            send(request, "signUp", (byte) 18);
        } else {
            TLRPC.TL_auth_checkPassword request = new TLRPC.TL_auth_checkPassword();
            request.password_hash = passwordHash(edtTwoStep.getText().toString());
            send(request, "checkPassword", (byte) 21);
        }
    }

    private byte[] passwordHash(String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(passwordSalt);
            sha.update(password.getBytes(StandardCharsets.UTF_8));
            sha.update(passwordSalt);
            return sha.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows one of the four steps and the submit button where that step needs it. */
    private void showStep(View step) {
        for (View layout : new View[]{enterPhoneLayout, enterCodeLayout, twoStepLayout, signupLayout})
            layout.setVisibility(layout == step ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(step == twoStepLayout || step == signupLayout ? View.VISIBLE : View.GONE);
    }

    private void clearCode() {
        changeByUser = false;
        for (EditText box : new EditText[]{fifthNum, fourthNum, thirdNum, secondNum, firstNum}) box.setText("");
        changeByUser = true;
        firstNum.requestFocus();
    }

    private void onResult(String step, Result result) {
        HideProgress();
        cardBack.setVisibility(View.VISIBLE);
        if (!"ok".equals(result.getStatus())) {
            String text = String.valueOf(result.getMessage());
            if (text.contains("SESSION_PASSWORD_NEEDED")) {
                send(new TLRPC.TL_account_getPassword(), "password", (byte) 20);
                return;
            }
            if (enterCodeLayout.getVisibility() == View.VISIBLE) clearCode();
            PopUpDialog(getString(R.string.error), text, null, getString(R.string.confirm), null, v -> { }, null, true);
            return;
        }
        try {
            switch (step) {
                case "sendCode":
                    JSONObject sent = new JSONObject((String) result.getMessage());
                    phoneCodeHash = sent.getString("phone_code_hash");
                    showStep(enterCodeLayout);
                    clearCode();
                    tevResendCode.setClickable(false);
                    if (countdown != null) countdown.cancel();
                    countdown = new ResendCountdown(this, sent.getInt("timeout") * 1000L);
                    countdown.start();
                    return;
                case "password":
                    JSONObject password = new JSONObject((String) result.getMessage());
                    passwordSalt = hexBytes(password.getString("current_salt"));
                    edtTwoStep.setHint(password.optString("hint"));
                    showStep(twoStepLayout);
                    return;
                default:
                    if (result.getCode() == 502) {
                        showStep(signupLayout);
                        return;
                    }
                    register((TLRPC.TL_auth_authorization) result.getMessage());
            }
        } catch (Exception e) {
            PopUpDialog(getString(R.string.error), getString(R.string.server_error), null, getString(R.string.confirm), null, v -> { }, null, true);
        }
    }

    private static byte[] hexBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    /** Registers the signed-in Eitaa account with the app's backend, which answers with the app account. */
    private void register(TLRPC.TL_auth_authorization authorization) {
        ShowProgress();
        BackendRequest request = new BackendRequest(this, "login");
        request.addParam("user_id", String.valueOf(authorization.user.id));
        request.addParam("phone", phone);
        // The name is the Eitaa account's own, for a sign-in as for a sign-up.
        String lastName = authorization.user.last_name == null ? "" : authorization.user.last_name;
        request.addParam("full_name", (authorization.user.first_name + " " + lastName).trim());
        request.send(new ApiCallback() {
            @Override
            public void onSuccess(String payload) {
                HideProgress();
                Account account = new Gson().fromJson(payload, Account.class);
                account.setAuth(authorization.token);
                account.setAccess(String.valueOf(authorization.user.access_hash));
                account.setImei(login.apiHash);
                AccountStore.getInstance().setAccount(account);
                appData.setLogin(true);
                appData.setToken(account.getToken());
                appData.setUserId(account.getUserId());
                if (countdown != null) countdown.cancel();
                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }

            @Override
            public void onFail(String message) {
                HideProgress();
                PopUpDialog(getString(R.string.error), getString(R.string.server_error), null, getString(R.string.retry), null, v -> register(authorization), null, false);
            }
        }, null);
    }

    public static boolean isChangeByUser(LoginActivity activity) {
        return activity.changeByUser;
    }

    public static void triggerSendLoginRequest(LoginActivity activity, String code) {
        activity.signIn(code);
    }

    public static void handleLoginResult(LoginActivity activity, String step, Result result) {
        activity.onResult(step, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        enterPhoneLayout = findViewById(R.id.enterPhoneLayout);
        enterCodeLayout = findViewById(R.id.enterCodeLayout);
        twoStepLayout = findViewById(R.id.twoStepLayout);
        signupLayout = findViewById(R.id.signupLayout);
        edtPhone = findViewById(R.id.edtPhone);
        edtTwoStep = findViewById(R.id.edtTwoStep);
        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        firstNum = findViewById(R.id.firstNum);
        secondNum = findViewById(R.id.secondNum);
        thirdNum = findViewById(R.id.thirdNum);
        fourthNum = findViewById(R.id.fourthNum);
        fifthNum = findViewById(R.id.fifthNum);
        tevResendCode = findViewById(R.id.tevResendCode);
        cardBack = findViewById(R.id.cardBack);
        btnSubmit = findViewById(R.id.btnSubmit);
        for (EditText box : new EditText[]{firstNum, secondNum, thirdNum, fourthNum, fifthNum})
            box.addTextChangedListener(new CodeInputWatcher(this, (byte) 0));
        findViewById(R.id.cardNext).setOnClickListener(this::sendCode);
        tevResendCode.setOnClickListener(this::resendCode);
        cardBack.setOnClickListener(v -> showStep(enterPhoneLayout));
        btnSubmit.setOnClickListener(this::submit);
    }

    @Override
    protected void onDestroy() {
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }
}
