package ir.tapsell.plus;

import android.view.View;
import android.widget.EditText;

/**
 * What the current end icon mode adds to a text field: a focus listener for the text, and a hook
 * for a newly attached text.
 */
public class EndIconDelegate {
    public View.OnFocusChangeListener focusChangeListener;

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    public void onEditTextAttached(EditText editText) {
    }
}
