/*
 * Builds one equal-width tab for each page of a ViewPager's adapter, titled by getPageTitle. A tab
 * click selects its page, and, as the pager's page listener, the layout colours the selected tab
 * orange and the others grey. setViewPager must come after the pager has its adapter.
 */
package com.by.yuquan.app.base.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab a page of the ViewPager, titled by the page's title; the shown page's tab is marked.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        // The adapter is read only here, so pages added later get no tab until setViewPager runs
        // again.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // After registering, the page already shown is coloured at once, since no change event
        // arrives for it.
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are the only children and sit in page order, so child i is the tab of page i.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFFFF6A00 : 0xFF666666);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
