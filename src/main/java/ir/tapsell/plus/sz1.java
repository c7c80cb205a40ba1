package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.models.OrderResult;
import ir.draralix.cafeeitaa.models.Question;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Backend answers: kind 9 the home screen's questions, 11 the orders-checked result on the main
 * screen. target holds the screen the answer goes to.
 */
public final class sz1 implements de1 {

    // Selects which of the roles below this instance serves.
    public final byte kind;

    /**
     * Its runtime type depends on the constructor used. Each method casts it, so a kind and target
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public sz1(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFail(String s) {
        switch (this.kind) {
            case 9:
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(String str) {
        switch (this.kind) {
            case 9:
                try {
                    // Kind 9: each element is parsed as a Question and appended to the fragment's
                    // list. Malformed JSON stops the loop, and items already added stay.
                    JSONArray jSONArray = new JSONArray(str);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        HomeFragment homeFragment = (HomeFragment) this.target;
                        HomeFragment.getQuestionList(homeFragment).add(new Gson().fromJson(String.valueOf(jSONArray.get(i)), Question.class));
                    }
                    return;
                } catch (JSONException unused) {
                    return;
                }
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                OrderResult orderResult = new Gson().fromJson(str, OrderResult.class);
                // Only messages longer than five characters are shown, and they are shown on the
                // UI thread. A five-character message is skipped.
                if (orderResult.getMessage() != null && orderResult.getMessage().length() > 5) {
                    mainActivity.runOnUiThread(new PairRunnable(this, orderResult, (byte) 5));
                }
                // The user and coin display are updated whether or not a message was shown.
                dv.J().L(orderResult.getUser());
                mainActivity.updateCoin();
                return;
        }
    }
}
