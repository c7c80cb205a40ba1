/*
 * Binds the items of one product group into product_item cards, each with a formatted price and a
 * label. The label is either the item's own title or text built from its coin amount and a divisor
 * from AppData settings, chosen by item type. Tapping a card passes the item to the
 * ProductClickListener. ProductAdapter creates one instance for each group row it binds.
 */
package ir.draralix.cafeeitaa.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Shop;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.ProductClickListener;

import java.util.List;

public class ProductItemsAdapter extends RecyclerView.Adapter<ProductItemsAdapter.ViewHolder> {

    private final List<Shop.Products.Items> items;
    private final ProductClickListener onProductClick;
    private final AppData appData;

    public ProductItemsAdapter(List<Shop.Products.Items> items,ProductClickListener listener) {
        // Held by reference; the adapter shows the caller's list as it is at bind time.
        this.items=items;
        // Each adapter builds its own AppData. Its getSettings() supplies the divisors used in the generated
        // label.
        appData=new AppData();
        onProductClick=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item,parent,false));
    }

    /**
     * Only the item reaches the listener; the clicked view is not passed on.
     */
    private void onProductItemClick(Shop.Products.Items item, View v){
        onProductClick.onClick(item);
    }

    /**
     * Static forwarder to the private click handler, taking the adapter explicitly.
     */
    public static void onProductItemClick(ProductItemsAdapter adapter, Shop.Products.Items item, View v) {
        adapter.onProductItemClick(item, v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Shop.Products.Items item=items.get(position);
        // The price text comes from ResourceKeyCodec.formatPrice, not from the raw value.
        holder.getPrice().setText(ResourceKeyCodec.formatPrice(item.getPrice()));
        // An empty title means the label is generated from the coin amount, so getTitle must be
        // non-null. channel_member items divide by getChannelMemberAddCoin(), and all other types divide by getViewAddCoin().
        // A non-empty title is shown as is.
        if (item.getTitle().isEmpty()){
            if (item.getType().equals("channel_member")){
                // The divisor is read from appData.getSettings() on every bind. For example, a
                // coin amount of 500 with a divisor of 5 shows "500", the coin word, "=", then 100
                // and the member suffix.
                holder.getCoinDiscount().setText(item.getCoin()+" سکه = "+item.getCoin() / appData.getSettings().getChannelMemberAddCoin()+" ممبر درون برنامه ای");
            }else {
                // Same layout as the member case but with getViewAddCoin() as the divisor and the
                // view suffix, e.g. 300 coins with a divisor of 3 shows 100.
                holder.getCoinDiscount().setText(item.getCoin() + " سکه = " + item.getCoin() / appData.getSettings().getViewAddCoin() + " بازدید درون برنامه ای");
            }
        }else{
            holder.getCoinDiscount().setText(item.getTitle());
        }
        // The listener captures this bind's item, so a recycled card reports the item it was last
        // bound to.
        holder.getProductItem().setOnClickListener(v -> onProductItemClick(item,v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the label, the price and the clickable card once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView coin_discount;
        private final AppCompatTextView price;
        private final CardView product_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coin_discount=itemView.findViewById(R.id.coin_discount);
            price=itemView.findViewById(R.id.price);
            product_item=itemView.findViewById(R.id.product_item);
        }

        public AppCompatTextView getCoinDiscount() {
            return coin_discount;
        }

        public AppCompatTextView getPrice() {
            return price;
        }

        public CardView getProductItem() {
            return product_item;
        }
    }
}
