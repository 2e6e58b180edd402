/*
 * Serves the given BaseFragments to a ViewPager by position, titling each page with the string at
 * the same index in titles. FragmentStatePagerAdapter may destroy off-screen pages and keep only
 * their saved state.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.by.yuquan.app.base.BaseFragment;

import java.util.ArrayList;

/**
 * The pages of a ViewPager: the fragments given, titled by the titles given at the same index.
 */
public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists are kept by reference, not copied. titles needs at least as many entries as
     * fragments, or getPageTitle throws.
     */
    private final ArrayList<BaseFragment> fragments;
    private final ArrayList<String> titles;

    public ViewPagerStateAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, and the size of titles is never checked against
        // it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
