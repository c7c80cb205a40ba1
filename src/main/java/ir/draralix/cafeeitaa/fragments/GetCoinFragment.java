/*
 * Builds a three-tab pager of coin-earning pages, one page per type key given to its constructor,
 * and lets callers reach or refresh those pages. onCreateView inflates the layout and calls init,
 * which creates the pages, adds them to the adapter and binds the tab strip. The static getters
 * and updateCoins read those page fields, so they need onCreateView to have run first.
 */
package ir.draralix.cafeeitaa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.ViewPagerAdapter;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.components.SmartTabLayout;
import ir.tapsell.plus.OrderTabChangeListener;

public class GetCoinFragment extends BaseFragment {

    /**
     * Assigned in init, so this and its two siblings stay null until the view is created.
     */
    private GetCoinPage getCoinPage_channelMember;
    private GetCoinPage getCoinPage_groupMember;
    private GetCoinPage getCoinPage_view;

    public static GetCoinPage getViewPage(GetCoinFragment f) {
        return f.getCoinPage_view;
    }

    public static GetCoinPage getChannelMemberPage(GetCoinFragment f) {
        return f.getCoinPage_channelMember;
    }

    public static GetCoinPage getGroupMemberPage(GetCoinFragment f) {
        return f.getCoinPage_groupMember;
    }

    private void init(View v) {
        getCoinPage_channelMember = new GetCoinPage("channel_member");
        getCoinPage_groupMember = new GetCoinPage("group_member");
        getCoinPage_view = new GetCoinPage("view");

        ViewPager viewPager = v.findViewById(R.id.viewpager);
        SmartTabLayout tabLayout = v.findViewById(R.id.tabLayout);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(getCoinPage_channelMember, "عضو کانال");
        adapter.addFrag(getCoinPage_groupMember, "عضو گروه");
        adapter.addFrag(getCoinPage_view, "بازدید پست");

        viewPager.setAdapter(adapter);
        // With three pages this gives 2, so from any selected tab the other two stay in memory
        // instead of being destroyed and rebuilt on swipe.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);

        // Runs after setAdapter, so the tab strip is bound to a pager that already holds its
        // pages.
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new OrderTabChangeListener(this));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_get_coin, container, false);
        init(v);
        return v;
    }


    /**
     * Refreshes every page in tab order.
     */
    public void updateCoins() {


        getCoinPage_channelMember.updateCoin();
        getCoinPage_groupMember.updateCoin();
        getCoinPage_view.updateCoin();


    }

}
