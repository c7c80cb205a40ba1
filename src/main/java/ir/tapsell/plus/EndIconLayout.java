package ir.tapsell.plus;

import android.widget.EditText;

/**
 * The end icon side of a text field: the text it watches and the delegate of the current icon mode.
 */
public class EndIconLayout {
    public final EndIconTextWatcher textWatcher = new EndIconTextWatcher();
    public EditText editText;
    public EndIconDelegate delegate = new EndIconDelegate();

    public EndIconDelegate currentDelegate() {
        return delegate;
    }

    /**
     * Gives the text the delegate's focus listener, when it has one.
     */
    public void applyDelegate(EndIconDelegate delegate) {
        if (editText != null && delegate.getFocusChangeListener() != null) {
            editText.setOnFocusChangeListener(delegate.getFocusChangeListener());
        }
    }
}
