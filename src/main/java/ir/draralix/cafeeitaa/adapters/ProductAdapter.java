/*
 * Shows product groups as rows, each with a title and a nested RecyclerView. The nested list's
 * adapter is a new ProductItemsAdapter over that group's items, built with the same
 * ProductClickListener. As a result, taps on any item in any group reach the one listener passed
 * to this adapter.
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
import ir.tapsell.plus.ProductClickListener;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private final List<Shop.Products> products;
    private final ProductClickListener onProductClick;

    /**
     * listener is not used here; it is passed to every nested item adapter.
     */
    public ProductAdapter(List<Shop.Products> products,ProductClickListener listener) {
        this.products=products;
        onProductClick=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.products,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getTitle().setText(products.get(position).getTitle());
        // A new adapter is made on every bind and replaces whatever a recycled row held; each
        // construction also creates a new AppData.
        holder.getRecyclerView().setAdapter(new ProductItemsAdapter(products.get(position).getItems(),onProductClick));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds the title view and the nested RecyclerView found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView title;
        private final RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.productTitle);
            recyclerView=itemView.findViewById(R.id.recyclerItems);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public AppCompatTextView getTitle() {
            return title;
        }
    }
}
