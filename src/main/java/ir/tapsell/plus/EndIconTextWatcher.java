package ir.tapsell.plus;

import com.google.android.material.internal.TextWatcherAdapter;

/**
 * The text watcher an EndIconLayout keeps on its text field.
 */
public final class EndIconTextWatcher extends TextWatcherAdapter {
}
