/*
 * Bottom sheet that shows a RecyclerView using an adapter and layout manager passed in through
 * newInstance. onCreateView inflates bottom_recycler_dialog and attaches both to its list.
 * onViewCreated then clears the background of the sheet's parent view so only the layout's own
 * background shows.
 */
package ir.draralix.cafeeitaa.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.draralix.cafeeitaa.R;

public class RecycleBottomSheetDialog extends BottomSheetDialogFragment {
    Context context;
    /**
     * Held as given and attached in onCreateView, so the list shows whatever this adapter holds.
     */
    RecyclerView.Adapter adapter;
    /**
     * A layout manager serves only one RecyclerView at a time, so this instance cannot be attached
     * to another list while this sheet uses it.
     */
    RecyclerView.LayoutManager layoutManager;

    public RecycleBottomSheetDialog(Context context, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    /**
     * The fragment manager re-creates a sheet after rotation or process death with this
     * constructor. The adapter is gone, so onCreate closes the sheet.
     */
    public RecycleBottomSheetDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a restored sheet has saved state; a fresh one from newInstance does not.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public static RecycleBottomSheetDialog newInstance(Context context, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecycleBottomSheetDialog(context, adapter, layoutManager);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_recycler_dialog, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.bottomDialog_rec);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated view's parent is the container the bottom sheet draws with its own
        // background; clearing tint mode, tint list and color means none of that background shows.
        View bottomSheet = (View) view.getParent();
        bottomSheet.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        bottomSheet.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

    }

}
