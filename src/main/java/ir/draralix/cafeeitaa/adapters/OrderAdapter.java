/*
 * Binds a list of Orders to order_item rows. Each row shows the counts, the id, the date, a
 * progress ring capped at 100, a colour scheme chosen by the status string, the special badge and
 * a cancel button whose clicks go to the OrderClickListener. Every bind also loads the channel
 * picture. A hit in the shared static Bitmap cache, keyed by getChId, goes straight to Glide. A
 * miss goes to resolveChatInvite, which asks EitaApiHelper either through an invite link or by
 * getChId plus getAcHa. The result handlers then request the photo with one of three image
 * listeners, each bound to this adapter, the holder and the order.
 */
package ir.draralix.cafeeitaa.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.OrderClickListener;
import ir.tapsell.plus.EitaApiHelper;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * Held by reference, so setCancelable changes the same Orders objects the caller owns; a row
     * only reflects such a change once it is bound again.
     */
    private final List<Orders> orders;
    /**
     * Static, so every OrderAdapter instance shares it. With no sizeOf override, LruCache counts
     * entries, so it keeps at most 100 bitmaps and evicts the least recently used one. Here it is
     * only read by getProfile; getImageCache hands it to other code.
     */
    private static final LruCache<String,Bitmap> IMAGE_CACHE=new LruCache<>(100);
    private final EitaApiHelper api;
    private final Activity activity;
    private final OrderClickListener onOrderClick;

    /**
     * Static accessor that gives outside code the activity this adapter passes to its requests and
     * uses for runOnUiThread.
     */
    public static Activity getActivity(OrderAdapter adapter) {
        return adapter.activity;
    }

    public static LruCache<String, Bitmap> getImageCache() {
        return IMAGE_CACHE;
    }

    /**
     * helper performs every channel and photo request; listener receives the cancel clicks;
     * activity is passed into each request.
     */
    public OrderAdapter(List<Orders> orders,Activity activity,EitaApiHelper helper,OrderClickListener listener) {
        this.orders=orders;
        this.activity=activity;
        api=helper;
        onOrderClick=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing true would
        // add it to parent a second time.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item,parent,false));
    }

    /**
     * An order with a null getChId skips the cache and always takes the request path.
     */
    private void getProfile(Orders order,ViewHolder holder){
        Bitmap bitmap = null;
        if (order.getChId()!=null){
            bitmap = IMAGE_CACHE.get(order.getChId());
        }
        if (bitmap!=null){
            Glide.with(Application.appContext).load(bitmap).into(holder.getImageIv());
        }else activity.runOnUiThread(() -> resolveChatInvite(order,holder));
    }

    /** DeferredTask kind 17: the order's channel is looked up for its picture. */
    public static void resolveChatInvite(ViewHolder holder, OrderAdapter adapter, Orders order) {
        // Forwards to the private overload so code holding only the adapter can start the same
        // lookup; note that the argument order differs from the private method.
        adapter.resolveChatInvite(order, holder);
    }

    /**
     * A null getAcHa sends the result to onProfileResult; otherwise getChId and getAcHa fetch the
     * full channel and the result goes to onChatResult.
     */
    private void resolveChatInvite(Orders order,ViewHolder holder) {
        // Without an access hash the channel is looked up through its invite link
        if (order.getAcHa()==null){
            api.resolveChannelLink(activity, "https://eitaa.com/joinchat/" + order.getChId(), result -> onProfileResult(holder,order,result));
        }else {
            api.fetchFullChannel(activity, order.getChId(), order.getAcHa(), result -> onChatResult(holder,order,result));
        }
    }

    /**
     * The invite-link answer may be a channel or a ChatInvite. A channel gets its peer photo with
     * size argument 1 through OrderImageListener. A ChatInvite needs at least two photo sizes,
     * because index 1 (the second size) is requested; a photo with a single size falls to the
     * default avatar. Any other message type leaves the image as it is.
     */
    private void onProfileResult(ViewHolder holder,Orders order,Result result) {
        if (result.getMessage() instanceof TLRPC.TL_channel){
            api.fetchPhotoPeer(activity,ImageLocation.getForUserOrChat((TLRPC.TL_channel) result.getMessage(),1),new OrderImageListener(holder,this,order));
        }else {
            if (result.getMessage() instanceof TLRPC.ChatInvite){
                TLRPC.Photo photo = ((TLRPC.ChatInvite)result.getMessage()).photo;
                if (photo!=null&&photo.sizes!=null&&photo.sizes.size()>1){
                    api.fetchPhoto(activity,photo, photo.sizes.get(1),new OrderRetryImageListener(holder,this,order));
                }else activity.runOnUiThread(() -> loadDefaultAvatar(holder));
            }
        }
    }

    /**
     * Static and needs only the holder; it loads through the application context, not the
     * activity.
     */
    public static void loadDefaultAvatar(ViewHolder holder) {
        Glide.with(Application.appContext).load(R.drawable.empty_user).into(holder.getImageIv());
    }

    /**
     * Only the status string "ok" goes on to fetch the photo, with the message cast to TLObject.
     * Any other status leaves the row's image untouched.
     */
    private void onChatResult(ViewHolder holder,Orders order,Result result) {
        if (result.getStatus().equals("ok")){
            api.fetchPhotoPeer(activity,ImageLocation.getForUserOrChat((TLObject) result.getMessage(),1),new OrderBackupImageListener(holder,this,order));
        }
    }

    /** DispatchClickListener kind 1: a click on an order's cancel button. */
    public static void onOrderItemClick(OrderAdapter adapter, int pos, Orders order, View v) {
        // Static forwarder to the private click handler, taking the adapter explicitly.
        adapter.onOrderItemClick(pos, order, v);
    }

    /**
     * The listener receives the bound position and the order id, not the Orders object; v is not
     * passed on.
     */
    private void onOrderItemClick(int pos, Orders order, View v) {
        onOrderClick.onClick(pos,order.getOrderId());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes orders directly, so the list must not shrink between notify and bind.
        Orders order = orders.get(position);
        holder.getUsernameTv().setText(order.getUsername());
        holder.getOrderNumberTv().setText(String.valueOf(order.getOrderCount()));
        holder.getNumberReceiveTv().setText(String.valueOf(order.getOrderReceive()));
        // The order id is shown with "#" appended after it, e.g. 57 becomes "57#".
        holder.getOrderId().setText(order.getOrderId()+"#");
        holder.getDateTv().setText(order.getFormattedCreatedAt());

        // The picture request starts on every bind, so a row that is not cached issues a new
        // lookup each time it scrolls back into view.
        getProfile(order,holder);

        // INVISIBLE keeps the badge's space so the row layout does not shift; the cancel button
        // below uses GONE, which frees its space.
        if (order.getIsSpecial())
            holder.getSpecialIv().setVisibility(View.VISIBLE);
        else holder.getSpecialIv().setVisibility(View.INVISIBLE);

        if (order.getCancelable())
            holder.getCancelButton().setVisibility(View.VISIBLE);
        else holder.getCancelButton().setVisibility(View.GONE);

        // The received count as a rounded percentage of the ordered count, e.g. 30 of 40 gives 75,
        // and 45 of 40 gives 112.5, rounded to 113, which the next line caps at 100.
        int progress=(int)Math.round((double)order.getOrderReceive()/(double)order.getOrderCount()*100);
        if (progress>100) progress=100;
        holder.getCircleProgressBar().setProgress(progress);

        // Each case sets the status text, its colour, the toolbar background and the tint of the
        // status background; Canceled and Partial share the red colours. A status matching no case
        // changes none of these four views, so they keep whatever the holder had from its previous
        // bind.
        switch (order.getStatus()) {
            case "Pending": {
                holder.getStatusTv().setText(holder.getStatusTv().getContext().getString(R.string.pending));
                holder.getStatusTv().setTextColor(holder.getStatusTv().getContext().getResources().getColor(R.color.blue));
                holder.getTollbarOrderItem().setBackgroundColor(holder.getTollbarOrderItem().getContext().getResources().getColor(R.color.blue));
                holder.getBackOrderStatus().getBackground().setTint(holder.getBackOrderStatus().getContext().getResources().getColor(R.color.back_blue));
                break;
            }
            case "Canceled": {
                holder.getStatusTv().setText(holder.getStatusTv().getContext().getString(R.string.cancel));
                holder.getStatusTv().setTextColor(holder.getStatusTv().getContext().getResources().getColor(R.color.red2));
                holder.getTollbarOrderItem().setBackgroundColor(holder.getTollbarOrderItem().getContext().getResources().getColor(R.color.red2));
                holder.getBackOrderStatus().getBackground().setTint(holder.getBackOrderStatus().getContext().getResources().getColor(R.color.back_red));

                break;
            }
            case "Completed": {
                holder.getStatusTv().setText(holder.getStatusTv().getContext().getString(R.string.complete));
                holder.getStatusTv().setTextColor(holder.getStatusTv().getContext().getResources().getColor(R.color.green2));
                holder.getTollbarOrderItem().setBackgroundColor(holder.getTollbarOrderItem().getContext().getResources().getColor(R.color.green2));
                holder.getBackOrderStatus().getBackground().setTint(holder.getBackOrderStatus().getContext().getResources().getColor(R.color.back_green));
                break;
            }
            case "InProgress": {
                holder.getStatusTv().setText(holder.getStatusTv().getContext().getString(R.string.inprogress));
                holder.getStatusTv().setTextColor(holder.getStatusTv().getContext().getResources().getColor(R.color.yellow2));
                holder.getTollbarOrderItem().setBackgroundColor(holder.getTollbarOrderItem().getContext().getResources().getColor(R.color.yellow2));
                holder.getBackOrderStatus().getBackground().setTint(holder.getBackOrderStatus().getContext().getResources().getColor(R.color.back_yellow));
                break;
            }
            case "Partial": {
                holder.getStatusTv().setText(holder.getStatusTv().getContext().getString(R.string.partial));
                holder.getStatusTv().setTextColor(holder.getStatusTv().getContext().getResources().getColor(R.color.red2));
                holder.getTollbarOrderItem().setBackgroundColor(holder.getTollbarOrderItem().getContext().getResources().getColor(R.color.red2));
                holder.getBackOrderStatus().getBackground().setTint(holder.getBackOrderStatus().getContext().getResources().getColor(R.color.back_red));
                break;
            }
        }
        // The lambda captures the position and order of this bind, and those values are what the
        // listener receives.
        holder.getCancelButton().setOnClickListener(v -> onOrderItemClick(position,order,v));
    }

    /**
     * Despite its name, this clears the order's cancelable flag and marks it canceled. It does not
     * notify the adapter, so the caller must trigger a rebind for the row to change.
     */
    public void setCancelable(int position){
        orders.get(position).makeNotCancelable();
        orders.get(position).markCanceled();
    }

    /**
     * Looks up each child view once, when the row is inflated; the getters return those references
     * so binds avoid repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView username_tv;
        private final AppCompatTextView order_number_tv;
        private final AppCompatTextView order_id;
        private final AppCompatTextView date_tv;
        private final AppCompatTextView number_receive_tv;
        private final AppCompatTextView status_tv;
        private final ImageView special_iv;
        private final CircleImageView image_iv;
        private final View back_order_status;
        private final View tollbar_order_item;
        private final CircularProgressBar circle_progressBar;
        private final CardView cancel_button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            username_tv = itemView.findViewById(R.id.username_tv);
            order_number_tv = itemView.findViewById(R.id.order_number_tv);
            number_receive_tv = itemView.findViewById(R.id.number_receive_tv);
            order_id = itemView.findViewById(R.id.order_id);
            date_tv = itemView.findViewById(R.id.date_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            image_iv = itemView.findViewById(R.id.image_iv);
            circle_progressBar = itemView.findViewById(R.id.circle_progressBar);
            back_order_status = itemView.findViewById(R.id.back_order_status);
            tollbar_order_item = itemView.findViewById(R.id.tollbar_order_item);
            special_iv = itemView.findViewById(R.id.special_iv);
            cancel_button = itemView.findViewById(R.id.cancel_button);
        }

        public View getBackOrderStatus() {
            return back_order_status;
        }

        public CardView getCancelButton() {
            return cancel_button;
        }

        public CircularProgressBar getCircleProgressBar() {
            return circle_progressBar;
        }

        public AppCompatTextView getDateTv() {
            return date_tv;
        }

        public CircleImageView getImageIv() {
            return image_iv;
        }

        public AppCompatTextView getNumberReceiveTv() {
            return number_receive_tv;
        }

        public AppCompatTextView getOrderId() {
            return order_id;
        }

        public AppCompatTextView getOrderNumberTv() {
            return order_number_tv;
        }

        public ImageView getSpecialIv() {
            return special_iv;
        }

        public AppCompatTextView getStatusTv() {
            return status_tv;
        }

        public View getTollbarOrderItem() {
            return tollbar_order_item;
        }

        public AppCompatTextView getUsernameTv() {
            return username_tv;
        }
    }
}
