/*
 * Holds the three search-result pages (courses, groups, topics), each created with the same
 * keyword, and their tab titles in matching order. The fragment array is overwritten with whatever
 * instance the pager actually attaches. This lets update forward a new keyword to the live
 * fragments instead of only the ones created in the constructor.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.mvp.fragment.SearchCourseFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchGroupFragment;
import com.dranemex.eduvideo.mvp.fragment.SearchTopicFragment;

public class SearchResultFragmentAdapter extends FragmentPagerAdapter {
    Context context;
    private Fragment[] mFragments;
    /**
     * Index i of this array titles index i of mFragments, so the two arrays must keep the same
     * order and length.
     */
    private String[] mTitles = new String[]{"课程", "小组", "帖子"};

    public SearchResultFragmentAdapter(FragmentManager fm, String keyword) {
        super(fm);
        mFragments = new Fragment[]{
                SearchCourseFragment.newInstance(keyword),
                SearchGroupFragment.newInstance(keyword),
                SearchTopicFragment.newInstance(keyword)
        };
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    /**
     * The base class may return a fragment that the FragmentManager restored rather than the
     * instance built in the constructor. Storing it here means update reaches the fragment that is
     * actually shown.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mTitles[position];
    }

    public int getSearchFragmentPagerNum() {
        return mFragments.length;
    }

    /**
     * Only fragments that implement IFragmentNotify and are currently added receive the word.
     * Pages that are not yet attached are skipped.
     */
    public void update(String word) {
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (fragment instanceof IFragmentNotify) {
                if (fragment.isAdded()) {
                    ((IFragmentNotify) fragment).notify(word);
                }
            }
        }
    }
}
