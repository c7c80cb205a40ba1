/*
 * Presents shop products as a looping carousel of discount cards. getItemCount reports a fixed
 * 1000 rows, and each bind maps its position onto the product list by remainder, so the products
 * repeat in order. Each card shows a fixed headline and a description with the discount percent,
 * computed from the product's coin and real coin values. It also shows the formatted price and a
 * coin line. A tap passes the product to the listener given at construction.
 */
package ir.draralix.cafeeitaa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Shop;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.ProductClickListener;

import java.util.List;

public class SpecialProductAdapter extends RecyclerView.Adapter<SpecialProductAdapter.ViewHolder> {

    private final List<Shop.Products.Items> products;
    private final ProductClickListener onProductClick;
    /**
     * Read for the per-member coin setting when a product's title is too short to show.
     */
    private final AppData appData = new AppData();

    public SpecialProductAdapter(List<Shop.Products.Items> products, ProductClickListener onProductClick) {
        this.products = products;
        this.onProductClick = onProductClick;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialProductAdapter.ViewHolder holder, int position) {
        // Wraps the row into the product range; with 3 products, position 7 binds product 1. The
        // list must be non-empty, since remainder by zero throws ArithmeticException.
        position = position % products.size();
        // The percent is (coin - realCoin) / coin times 100, rounded. For example, coin 120 and
        // realCoin 100 give 20 / 120 = 0.1667, shown as 17. The division is done in double, so
        // coin 0 yields a non-finite value instead of throwing.
        long percent = Math.round(((double) (products.get(position).getCoin() - products.get(position).getRealCoin()) / products.get(position).getCoin()) * 100);
        holder.title_tv.setText("تخفیف ویژه برای شما");
        holder.description_tv.setText("\uD83C\uDF81 تخفیف روز \uD83C\uDF81\nبا خرید این بسته " + percent + "% سکه بیشتر دریافت خواهید کرد.\nتخفیف فقط برای امروز می باشد!");
        holder.price_tv.setText(ResourceKeyCodec.formatPrice(products.get(position).getPrice()));
        holder.coin_discount_tv.setText(String.valueOf(products.get(position).getCoin()));
        // A title longer than 3 characters is shown as is. Otherwise the line shows the coin count
        // divided by the channel-member add coin setting.
        if (products.get(position).getTitle().length() > 3)
            holder.coin_discount_des_tv.setText(products.get(position).getTitle());
        else holder.coin_discount_des_tv.setText(" سکه = " + products.get(position).getCoin() / appData.getSettings().getChannelMemberAddCoin() + " ممبر درون برنامه ای");

        // A separate copy is needed because position was reassigned above, and a lambda can only
        // capture effectively final locals.
        final int finalPosition = position;

        // The timer is hidden on every card.
        holder.timer_lyt.setVisibility(View.GONE);
        holder.product_item.setOnClickListener(view -> {
            onProductClick.onClick(products.get(finalPosition));
        });
    }

    @NonNull
    @Override
    public SpecialProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_product_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A fixed count lets the carousel scroll through the products many times, whatever the
        // list size.
        return 1000;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View product_item, timer_lyt;
        private final AppCompatTextView coin_discount_tv, coin_discount_des_tv, price_tv, title_tv, description_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            product_item = itemView.findViewById(R.id.product_item);
            coin_discount_tv = itemView.findViewById(R.id.coin_discount_tv);
            coin_discount_des_tv = itemView.findViewById(R.id.coin_discount_des_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            title_tv = itemView.findViewById(R.id.title_tv);
            timer_lyt = itemView.findViewById(R.id.timer_lyt);
            description_tv = itemView.findViewById(R.id.description_tv);
        }
    }
}
