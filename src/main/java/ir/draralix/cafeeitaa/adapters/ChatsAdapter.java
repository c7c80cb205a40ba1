/*
 * Binds each chat's title, a type badge and its photo from a list held by reference. Each bind
 * sends a new photo request through the shared helper and passes the holder to ChatsImageListener
 * for the reply. Nothing is cached here, so a row scrolled back into view requests its photo
 * again.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.EitaApiHelper;

import java.util.List;

/**
 * Lists chats and labels each one as a channel (broadcast) or a group with matching colours. All
 * rows share the single EitaApiHelper passed in.
 */
public class ChatsAdapter extends RecyclerView.Adapter<ChatsAdapter.ViewHolder> {
    Activity activity;
    EitaApiHelper api;
    List<TLRPC.Chat> chats;

    public ChatsAdapter(Activity activity, EitaApiHelper api, List<TLRPC.Chat> chats) {
        this.activity = activity;
        this.api = api;
        this.chats = chats;
    }

    /**
     * Requests the chat's photo. The reply goes to ChatsImageListener together with this holder.
     */
    private void getProfile(EitaApiHelper api, ViewHolder holder, TLRPC.Chat ch, int position) {
        api.fetchPhotoPeer(activity, ImageLocation.getForChat(ch, 1), new ChatsImageListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TLRPC.Chat ch = chats.get(position);
        ViewHolder.getTitle(holder)
                .setText(ch.title);

        // Text, text colour and badge tint are set in both branches, so a recycled row never keeps
        // the other type's style.
        if (ch.broadcast) {
            ViewHolder.getDialogType(holder).setText("کانال");
            ViewHolder.getDialogType(holder).setTextColor(
                    ViewHolder.getDialogType(holder).getContext().getResources().getColor(R.color.green2));
            ViewHolder.getDialogTypeBack(holder).getBackground().setTint(
                    ViewHolder.getDialogTypeBack(holder).getContext().getResources().getColor(R.color.back_green));
        } else {
            ViewHolder.getDialogType(holder).setText("گروه");
            ViewHolder.getDialogType(holder).setTextColor(
                    ViewHolder.getDialogType(holder).getContext().getResources().getColor(R.color.red2));
            ViewHolder.getDialogTypeBack(holder).getBackground().setTint(
                    ViewHolder.getDialogTypeBack(holder).getContext().getResources().getColor(R.color.back_red));
        }

        // Requested on every bind, including rebinds of the same chat.
        getProfile(api, holder, ch, position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.chat_dialog_item,
                        parent,
                        false
                ));
    }

    /**
     * Looks up the row's views once, and static getters expose them by holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView profile_iv;
        private final AppCompatTextView iv_title, dialog_type;
        private final LinearLayout dialog_type_back;

        public ViewHolder(View itemView) {
            super(itemView);
            profile_iv = itemView.findViewById(R.id.profile_iv);
            iv_title = itemView.findViewById(R.id.iv_title);
            dialog_type = itemView.findViewById(R.id.dialog_type);
            dialog_type_back = itemView.findViewById(R.id.dialog_type_back);
        }

        public static AppCompatTextView getDialogType(ViewHolder holder) {
            return holder.dialog_type;
        }

        public static LinearLayout getDialogTypeBack(ViewHolder holder) {
            return holder.dialog_type_back;
        }

        public static AppCompatTextView getTitle(ViewHolder holder) {
            return holder.iv_title;
        }

        public static CircleImageView getProfileImage(ViewHolder holder) {
            return holder.profile_iv;
        }

    }

}
