/*
 * Binds Payment records to payment_item rows, showing the order id in the token view, the coin
 * count, the formatted price, a label for the market type and the formatted creation date. The
 * adapter keeps no state beyond the list it was given.
 */
package ir.draralix.cafeeitaa.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Payment;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    /**
     * Held by reference; the caller's later changes appear only after the adapter is notified and
     * the rows are rebound.
     */
    List<Payment> payments;

    public PaymentAdapter(List<Payment> payments) {
        this.payments=payments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The order id, not a separate token field, goes into the view named token_tv.
        holder.getTokenTv().setText(payments.get(position).getOrderId());
        holder.getCoinsTv().setText(String.valueOf(payments.get(position).getCoin()));
        holder.getPriceTv().setText(payments.get(position).getFormattedPrice());
        // A switch on a String throws NullPointerException for null, so getMarketType must be
        // non-null. Two known values get their own labels, and any other value, including an
        // unexpected one, gets the default label.
        switch (payments.get(position).getMarketType()) {
            case "myket":
                holder.getMarketType().setText("مایکت");
                break;
            case "zarinpal":
                holder.getMarketType().setText("زرین پال");
                break;
            default:
                holder.getMarketType().setText("کافه بازار");
                break;
        }
        holder.getDateTv().setText(payments.get(position).getFormattedCreatedAt());
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * Looks up the five text views once per inflated row so binds only set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView token_tv;
        private final AppCompatTextView coins_tv;
        private final AppCompatTextView price_tv;
        private final AppCompatTextView market_type;
        private final AppCompatTextView date_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            token_tv=itemView.findViewById(R.id.token_tv);
            coins_tv=itemView.findViewById(R.id.coins_tv);
            price_tv=itemView.findViewById(R.id.price_tv);
            market_type=itemView.findViewById(R.id.market_type);
            date_tv=itemView.findViewById(R.id.date_tv);
        }

        public AppCompatTextView getCoinsTv() {
            return coins_tv;
        }

        public AppCompatTextView getDateTv() {
            return date_tv;
        }

        public AppCompatTextView getMarketType() {
            return market_type;
        }

        public AppCompatTextView getPriceTv() {
            return price_tv;
        }

        public AppCompatTextView getTokenTv() {
            return token_tv;
        }
    }
}
