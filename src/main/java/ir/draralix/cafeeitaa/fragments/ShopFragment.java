/*
 * A shop screen that asks the backend for product items and hands the reply to a
 * ShopItemsCallback, which is given this fragment. When a product is clicked, the fragment checks
 * that a store app is installed and that the billing helper is connected, then starts a purchase
 * with mPurchaseFinishedListener. setPayment reports a purchase to the backend through a
 * PurchaseCallback. showPaymentDialog then shows the receipt, stores the returned user and
 * refreshes the host's coin display. Public static methods take the fragment as an argument and
 * expose its fields and private actions. The helper and the connected flag are set through them,
 * and purchases are refused until both are in place.
 */
package ir.draralix.cafeeitaa.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.ybq.android.spinkit.SpinKitView;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.models.PaymentResult;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.ShopItemsCallback;
import ir.tapsell.plus.OwnedPurchasesListener;
import ir.tapsell.plus.ShopPurchaseListener;
import ir.tapsell.plus.ProductClickListener;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.PurchaseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShopFragment extends BaseFragment implements ProductClickListener {

    /**
     * The map is handed out by reference through getPurchases, so any holder works on the same map
     * the fragment keeps.
     */
    private final Map<String, Purchase> purchases = new HashMap<>();
    private RecyclerView recyclerProducts;
    private ViewPager2 recyclerSpecialProducts;
    private Shop.Products.Items zarinPal;
    /**
     * SKU of the item whose purchase onClick most recently started. It is empty until the first
     * such click.
     */
    private String sku = "";
    private IabHelper iabHelper;
    /**
     * Starts false and is set to true only by setConnected. While it is false, onClick shows a
     * toast instead of buying.
     */
    private boolean connect = false;
    private SpinKitView spinKitView;

    /**
     * Built with this fragment during field initialisation. It is exposed through
     * getQueryFinishedListener.
     */
    private final IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new OwnedPurchasesListener(this);

    /**
     * Passed as the purchase listener every time onClick starts a purchase.
     */
    private final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new ShopPurchaseListener(this);

    public static void openPaymentHistory(ShopFragment fragment, View view) {
        fragment.showPaymentHistory(view);
    }

    public static void dismissDialog(Dialog dialog, View view) {
        cancelPaymentDialog(dialog, view);
    }

    public static void onConsumeFinished(Purchase purchase, IabResult result) {
        handleConsumeResult(purchase, result);
    }

    private static void handleConsumeResult(Purchase purchase, IabResult result) {
    }

    private void getProductItems() {
        // The endpoint name is stored encoded and turned into a request path by
        // ResourceKeyCodec.decode. The request carries the stored auth token, and its reply goes
        // to a ShopItemsCallback that holds this fragment.
        new BackendRequest(getActivity(), ResourceKeyCodec.decode("Z2T7JEJaZTCnjVt1JD6qDhVwxF==")).send(new ShopItemsCallback(this), appData.getAuthToken());
    }

    public static IabHelper getIabHelper(ShopFragment fragment) {
        return fragment.iabHelper;
    }

    public static IabHelper.QueryInventoryFinishedListener getQueryFinishedListener(ShopFragment fragment) {
        return fragment.mQueryFinishedListener;
    }

    /**
     * All three views are looked up before the product request is sent, so the static getters
     * already return them when the request is issued.
     */
    private void init(View v) {
        recyclerProducts = v.findViewById(R.id.recyclerProducts);
        recyclerSpecialProducts = v.findViewById(R.id.recyclerSpecialProducts);
        spinKitView = v.findViewById(R.id.spin_kit);
        getProductItems();

        // The history button opens the payment history activity.
        v.findViewById(R.id.history).setOnClickListener(view -> showPaymentHistory(view));
    }

    public static Map getPurchases(ShopFragment fragment) {
        return fragment.purchases;
    }

    public static RecyclerView getRecyclerProducts(ShopFragment fragment) {
        return fragment.recyclerProducts;
    }

    public static ViewPager2 getRecyclerSpecialProducts(ShopFragment fragment) {
        return fragment.recyclerSpecialProducts;
    }

    private void showPaymentHistory(View view) {
        Intent intent = new Intent(getActivity(), RecyclerActivity.class);
        // RecyclerActivity receives the extra "type" with the value "payment_history".
        intent.putExtra("type", "payment_history");
        startActivity(intent);
    }

    private static void cancelPaymentDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    public static SpinKitView getSpinKitView(ShopFragment fragment) {
        return fragment.spinKitView;
    }

    /**
     * Nothing shown ever resets the flag to false. Once set, it stays set for the life of this
     * fragment instance.
     */
    public static void setConnected(ShopFragment fragment) {
        fragment.connect = true;
    }

    public static void setIabHelper(ShopFragment fragment, IabHelper iabHelper) {
        fragment.iabHelper = iabHelper;
    }

    public static void consumePurchase(ShopFragment fragment, Purchase purchase) {
        fragment.consume(purchase);
    }

    /**
     * The argument order differs from setPayment: here consumeRunner comes second, while
     * setPayment takes it last.
     */
    public static void startPayment(ShopFragment fragment, Runnable consumeRunner, String coin_id, String price_id, String token) {
        fragment.setPayment(coin_id, price_id, token, consumeRunner);
    }

    public static void showSuccessDialog(ShopFragment fragment, PaymentResult result) {
        fragment.showPaymentDialog(true, result, null);
    }

    private void consume(Purchase purchase) {
        // The method does nothing when no helper is set or the purchase is null. Any exception
        // from the helper call is caught here and does not reach the caller.
        if (iabHelper != null && purchase != null) {
            try {
                iabHelper.d(purchase, (purchase1, result) -> {

                });
            } catch (Exception e) {
            }
        }
    }

    private void setPayment(String coin_id, String price_id, String token, Runnable consumeRunner) {
        // Uses the same encoded-endpoint scheme as getProductItems.
        BackendRequest request = new BackendRequest(getActivity(), ResourceKeyCodec.decode("c2V0UGF5bWVudC5waHA="));
        // coin_id is sent under the name order_id, and price_id under the name product_id.
        request.addParam("order_id", coin_id);
        request.addParam("product_id", price_id);
        // The device's ANDROID_ID is read through getContext(), so the fragment must be attached
        // when this runs.
        request.addParam("android_id", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        request.addParam("token", token);
        // The callback receives the runner, both ids and the purchase token, along with this
        // fragment.
        request.send(new PurchaseCallback(this, consumeRunner, price_id, coin_id, token), appData.getAuthToken());
    }

    /**
     * When success is true and result is null, the coin and price come from item, so item must
     * then be non-null. showSuccessDialog passes a null item, so it needs a non-null result.
     */
    private void showPaymentDialog(boolean success, PaymentResult result, Shop.Products.Items item) {
        if (success) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog ignores back presses and outside taps, so the close button is the only
            // way to dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.payment_dialog);

            // Window sizing is applied after setContentView: full width, with height wrapping the
            // payment_dialog layout.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((AppCompatTextView) dialog.findViewById(R.id.market_type_tv)).setText("از طریق مایکت");

            // With no result, only the coin and price are filled in, and the order-id and date
            // views keep whatever the layout holds.
            if (result == null) {
                ((AppCompatTextView) dialog.findViewById(R.id.coin_tv)).setText(String.valueOf(item.getCoin()));
                ((AppCompatTextView) dialog.findViewById(R.id.price_tv)).setText(ResourceKeyCodec.formatPrice(item.getPrice()));
                Date currDate = new Date();
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                simpleTimeFormat.format(currDate);
            } else {
                ((AppCompatTextView) dialog.findViewById(R.id.coin_tv)).setText(String.valueOf(result.getPayment().getCoin()));
                ((AppCompatTextView) dialog.findViewById(R.id.price_tv)).setText(ResourceKeyCodec.formatPrice(result.getPayment().getPrice()));
                ((AppCompatTextView) dialog.findViewById(R.id.order_id_tv)).setText(result.getPayment().getOrderId());
                ((AppCompatTextView) dialog.findViewById(R.id.date_tv)).setText(result.getPayment().getFormattedCreateAt());
            }

            dialog.findViewById(R.id.close_bt).setOnClickListener(v -> cancelPaymentDialog(dialog, v));

            dialog.show();
            // The stored account is replaced only when the backend result carries a user. This
            // happens after the dialog is already shown.
            if (result != null && result.getUser() != null) {
                AccountStore.getInstance().setAccount(result.getUser());
            }
            // The coin display is refreshed only when the host activity is a MainActivity.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateCoin();
            }
        } else {
            Toast("پرداخت ناموفق!");
        }
    }

    @Override
    public void onClick(Shop.Products.Items item) {
        // getPackageInfo throws NameNotFoundException when the package is not installed. In that
        // case the method shows a toast and returns before any purchase starts.
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = "ir.mservices.market";
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast("برای خرید از فروشگاه ابتدا می بایست اپلیکیشن مایکت را نصب نمایید");
            return;
        }

        // Both the connected flag and a live helper are required. After onDestroy clears the
        // helper, clicks fall through to the failure toast.
        if (connect && iabHelper != null) {
            // The SKU is recorded before the purchase request is made.
            this.sku = item.getSku();
            iabHelper.i(getActivity(), item.getSku(), mPurchaseFinishedListener);
        } else {
            Toast("ارتباط با فروشگاه برقرار نشد!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The teardown runs only once: the helper field is set to null at the end, so a second
        // call, or a later consume or onClick, sees no helper.
        if (iabHelper != null) {
            // Dispose the billing helper.
            IAB connection = iabHelper.b;
            if (connection != null) {
                connection.b(iabHelper.d);
            }
            iabHelper.c = true;
            iabHelper.d = null;
            iabHelper = null;
        }
    }
}
