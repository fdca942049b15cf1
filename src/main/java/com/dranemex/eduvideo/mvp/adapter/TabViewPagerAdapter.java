/*
 * Pages a caller-supplied list of fragments with matching titles. When the FragmentManager hands
 * back a different fragment instance for a position, it swaps that instance for the list's own
 * fragment so the pager always shows the fragments the caller holds.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    /**
     * Index i of this list pairs with index i of mTitles. The titles array must be at least as
     * long as the list.
     */
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;

    public TabViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();
        // If the manager returns a different instance, it is removed and the list's fragment is
        // added under the same tag. The tag is kept so that later lookups by the base class find
        // the replacement.
        if (fragment != getItem(position)) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            // Allowing state loss lets this commit run after the host state has been saved without
            // throwing.
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }

}
