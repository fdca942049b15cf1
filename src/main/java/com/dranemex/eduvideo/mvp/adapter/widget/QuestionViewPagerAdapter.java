/*
 * Pages a caller-supplied list of fragments in a ViewPager. getItem returns the list entries
 * directly, and instantiateItem makes sure the fragment the manager shows is the one in the list.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class QuestionViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    private String[] mTitles;

    public QuestionViewPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mFragments = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
        // Until titles are set, every page title is null.
        return mTitles == null ? null : mTitles[position];
    }

    /**
     * The fragment manager may return a fragment it restored by tag instead of the list's
     * instance. When the two differ, the old one is removed and the list's fragment is added under
     * the same tag, so later lookups by tag find it. commitAllowingStateLoss lets this commit even
     * after state has been saved.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //判断Fragment是否有变化
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();

        if(fragment != getItem(position)) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment); // 移除原来的fragment
            fragment = getItem(position); //获取新的fragment
            ft.add(container.getId(), fragment, fragmentTag); //用原来的tag添加新的fragment
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        }

        return fragment;
    }

}
