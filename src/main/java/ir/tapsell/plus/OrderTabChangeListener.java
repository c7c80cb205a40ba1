/*
 * Maps the ViewPager's selected position to one of GetCoinFragment's three pages and asks that
 * page for its first orders.
 */
package ir.tapsell.plus;

import androidx.viewpager.widget.ViewPager;

import ir.draralix.cafeeitaa.fragments.GetCoinFragment;

/** The earn-coins tabs: a page loads its first orders when it is selected. */
public final class OrderTabChangeListener implements ViewPager.OnPageChangeListener {
    public final GetCoinFragment fragment;

    public OrderTabChangeListener(GetCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the channel-member page, 1 the group-member page, and any other position
        // the view page.
        switch (position) {
            case 0:
                GetCoinFragment.getChannelMemberPage(fragment).getOrderFirstTime();
                break;
            case 1:
                GetCoinFragment.getGroupMemberPage(fragment).getOrderFirstTime();
                break;
            default:
                GetCoinFragment.getViewPage(fragment).getOrderFirstTime();
        }
    }

    /**
     * Scrolling needs no work; only a selection loads orders.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
