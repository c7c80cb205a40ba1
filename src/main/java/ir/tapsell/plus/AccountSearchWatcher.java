package ir.tapsell.plus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;

/**
 * The accounts dialog's search box: filters the rows by phone and shows the empty text when
 * nothing matches.
 */
public final class AccountSearchWatcher implements TextWatcher {
    public final AccountDialogAdapter adapter;
    public final View emptyView;

    public AccountSearchWatcher(AccountDialogAdapter adapter, View emptyView) {
        this.adapter = adapter;
        this.emptyView = emptyView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.filter(s.toString());
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
