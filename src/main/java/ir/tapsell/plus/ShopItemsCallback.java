/*
 * Gson parses the catalogue reply into a Shop. Product lists are filled only for non-null products
 * and non-empty specials. The billing helper is stored on the fragment before its setup starts,
 * and only then are owned purchases queried. A failure hides the spinner and shows a toast.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.adapters.ProductAdapter;
import ir.draralix.cafeeitaa.adapters.SpecialProductAdapter;
import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;

/**
 * The shop catalogue's answer: fills the product lists, keeps the premium-wheel product for
 * FreeCoinActivity, then connects to Myket with the shop's key and asks for unreported purchases.
 */
public final class ShopItemsCallback implements ApiCallback {
    public final ShopFragment fragment;

    public ShopItemsCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String payload) {
        ShopFragment f = fragment;
        // The reply can arrive after the fragment has left its activity, when touching views or
        // getActivity would fail, so it is dropped.
        if (!f.isAdded() || f.getActivity() == null) return;
        Shop shop = new Gson().fromJson(payload, Shop.class);
        // Static, so FreeCoinActivity can read it later without this fragment.
        FreeCoinActivity.lucky = shop.getLucky();
        ShopFragment.getSpinKitView(f).setVisibility(View.GONE);
        if (shop.getProducts() != null)
            ShopFragment.getRecyclerProducts(f).setAdapter(new ProductAdapter(shop.getProducts(), f));
        if (shop.getSpecial() != null && !shop.getSpecial().isEmpty())
            ShopFragment.getRecyclerSpecialProducts(f).setAdapter(new SpecialProductAdapter(shop.getSpecial(), f));
        IabHelper helper = new IabHelper(f.getActivity(), shop.getMarketRsa());
        ShopFragment.setIabHelper(f, helper);
        helper.n(result -> {
            // Only code 0 goes on, which ShopPurchaseListener also treats as success. Comparing
            // with the stored helper skips a setup that finished after a newer reply replaced the
            // helper.
            if (result.a == 0 && ShopFragment.getIabHelper(f) == helper) {
                ShopFragment.setConnected(f);
                helper.queryInventoryAsync(ShopFragment.getQueryFinishedListener(f));
            }
        });
    }

    @Override
    public void onFail(String message) {
        ShopFragment f = fragment;
        if (!f.isAdded() || f.getActivity() == null) return;
        ShopFragment.getSpinKitView(f).setVisibility(View.GONE);
        // The server_connection code becomes the localized server error text; any other message is
        // shown as sent.
        f.Toast(message.equals("server_connection") ? f.getString(R.string.server_error) : message);
    }
}
