package ir.tapsell.plus;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in Eitaa accounts, in order, kept in the preferences ("Accounts"). Profile photos stay
 * in memory only (the field is transient). The current account is the one whose user id AppData holds.
 */
public final class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Application.appContext);
    private final Gson gson = new Gson();
    private final List<Account> accounts;

    private AccountStore() {
        List<Account> stored = gson.fromJson(prefs.getString("Accounts", "[]"), new TypeToken<List<Account>>() {}.getType());
        accounts = stored == null ? new ArrayList<>() : stored;
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null || instance.prefs != PreferenceManager.getDefaultSharedPreferences(Application.appContext))
            instance = new AccountStore();
        return instance;
    }

    public synchronized List<Account> getAccounts() {
        return new ArrayList<>(accounts);
    }

    public synchronized Account getAccount(String userId) {
        for (Account account : accounts)
            if (account.getUserId() != null && account.getUserId().equals(userId)) return account;
        return null;
    }

    public Account getCurrentUser() {
        return getAccount(prefs.getString("UserID", null));
    }

    /**
     * Adds the account, or replaces the stored one with the same user id in its place. What the new
     * copy lacks is kept from the stored one: the backend's "user" answers carry no Eitaa session.
     */
    public synchronized void setAccount(Account account) {
        Account old = getAccount(account.getUserId());
        if (old == null) {
            accounts.add(account);
        } else {
            if (account.getAuth() == null) account.setAuth(old.getAuth());
            if (account.getAccess() == null) account.setAccess(old.getAccess());
            if (account.getImei() == null) account.setImei(old.getImei());
            if (account.getToken() == null) account.setToken(old.getToken());
            if (account.getPhone() == null) account.setPhone(old.getPhone());
            if (account.getFullName() == null) account.setFullName(old.getFullName());
            if (account.getProfileImage() == null) account.setProfileImage(old.getProfileImage());
            accounts.set(accounts.indexOf(old), account);
        }
        save();
    }

    public synchronized void removeAccount(String userId) {
        Account old = getAccount(userId);
        if (old != null) accounts.remove(old);
        save();
    }

    private void save() {
        prefs.edit().putString("Accounts", gson.toJson(accounts)).apply();
    }
}
