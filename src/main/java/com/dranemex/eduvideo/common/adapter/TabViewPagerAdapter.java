/*
 * Feeds a tabbed pager from a fragment list and a title array indexed by position, and in
 * instantiateItem replaces any fragment the manager returns that is not the list's own instance.
 */
package com.dranemex.eduvideo.common.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private String[] mTitles;
    private List<Fragment> mFragments;

    public TabViewPagerAdapter(FragmentManager fragmentManager, String[] titles, List<Fragment> fragments) {
        super(fragmentManager);
        this.mFragmentManager=fragmentManager;
        this.mTitles=titles;
        this.mFragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs an entry for every position that getCount reports.
        return mTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment= (Fragment) super.instantiateItem(container, position);
        String tag=fragment.getTag();
        // A fragment restored by the manager under this position's tag can differ from the list
        // entry; it is removed and the list's fragment is added under the same tag so later
        // lookups find it.
        if (fragment!=getItem(position)){
            FragmentTransaction ft= mFragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment=getItem(position);
            ft.add(container.getId(),fragment,tag);
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }
}
