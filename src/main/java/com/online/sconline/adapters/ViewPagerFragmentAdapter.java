/*
 * Feeds a view pager a fixed list of fragments, looked up by position.
 */
package com.online.sconline.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in list order.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Null until setmFragmentList is called; getItem and getCount both read it without a check.
     */
    private List<Fragment> mFragmentList;

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Set before the adapter is given to the pager.
     */
    public void setmFragmentList(List<Fragment> mFragmentList) {
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // it keeps the returned instance after that.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
