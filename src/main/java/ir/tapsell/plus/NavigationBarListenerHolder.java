package ir.tapsell.plus;

import com.google.android.material.navigation.NavigationBarView;

/**
 * A bottom navigation bar's item-selection listener, which NavigationBarView keeps private.
 */
public class NavigationBarListenerHolder {
    public NavigationBarView.OnItemSelectedListener selectedListener;
}
