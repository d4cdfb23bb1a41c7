/*
 * Serves a fixed list of fragments to a ViewPager by position. It reports two pages, titling
 * position 0 "Ringtones" and every other position "Notifications".
 */
package com.melsatec.iphoneringtonesremix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager controller for ringtones and notifications
 *
 */

public class PagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count ignores the list size, so the list passed in must hold at least two fragments
        // for getItem to succeed.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Ringtones" :  "Notifications";
    }
}
