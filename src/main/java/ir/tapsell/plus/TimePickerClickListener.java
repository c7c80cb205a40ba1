package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.lang.reflect.Method;

public final class TimePickerClickListener implements View.OnClickListener {

    public final byte type;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(MaterialTimePicker materialTimePicker, byte type) {
        this.type = type;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 sends clicks to the picker's first click lambda, and any other value to its
        // second. Both receive the picker and the clicked view.
        switch (this.type) {
            case 0:
                invokeClickLambda("lambda$onCreateView$1", this.picker, view);
                return;
            default:
                invokeClickLambda("lambda$onCreateView$2", this.picker, view);
        }
    }

    /**
     * The picker keeps both clicks in private lambdas of onCreateView: $1 tells the
     * negative-button listeners and dismisses, $2 switches between clock and keyboard input.
     * Reached by reflection.
     */
    private static void invokeClickLambda(String name, MaterialTimePicker picker, View view) {
        try {
            Method onClick = MaterialTimePicker.class.getDeclaredMethod(name, View.class);
            onClick.setAccessible(true);
            onClick.invoke(picker, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
