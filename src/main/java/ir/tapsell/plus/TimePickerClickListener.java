package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerClickListener implements View.OnClickListener {

    public final byte type;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, byte type) {
        this.type = type;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 sends clicks to MaterialTimePicker.c, and any other value to d. Both receive the
        // picker and the clicked view.
        switch (this.type) {
            case 0:
                MaterialTimePicker.c(this.picker, view);
                return;
            default:
                MaterialTimePicker.d(this.picker, view);
        }
    }
}
