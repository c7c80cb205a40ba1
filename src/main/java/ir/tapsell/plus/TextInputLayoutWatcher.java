/*
 * Moves an EndIconLayout's text watcher and focus handling onto the EditText of a TextInputLayout
 * when that EditText changes. attachEditText does nothing when the same EditText is already
 * attached. Otherwise it detaches from the old EditText, stores the new one (which may be null),
 * and then lets the current delegate react and be applied again.
 */
package ir.tapsell.plus;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLayoutWatcher {
    public final EndIconLayout helper;

    public TextInputLayoutWatcher(EndIconLayout endIconLayout) {
        this.helper = endIconLayout;
    }

    public final void attachEditText(TextInputLayout textInputLayout) {
        EndIconLayout layout = this.helper;
        EndIconTextWatcher watcher = layout.textWatcher;
        if (layout.editText != textInputLayout.getEditText()) {
            TextView textView = layout.editText;
            if (textView != null) {
                textView.removeTextChangedListener(watcher);
                // The old EditText's focus listener is cleared only while it is still the
                // delegate's, so a listener set elsewhere stays.
                if (layout.editText.getOnFocusChangeListener() == layout.currentDelegate().getFocusChangeListener()) {
                    layout.editText.setOnFocusChangeListener(null);
                }
            }
            EditText editText = textInputLayout.getEditText();
            layout.editText = editText;
            if (editText != null) {
                editText.addTextChangedListener(watcher);
            }
            // Runs even when the new EditText is null, so the delegate is then called with null.
            layout.currentDelegate().onEditTextAttached(layout.editText);
            layout.applyDelegate(layout.currentDelegate());
        }
    }
}
