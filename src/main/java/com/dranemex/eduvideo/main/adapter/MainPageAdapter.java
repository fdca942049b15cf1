package com.dranemex.eduvideo.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentPagerAdapter {
    /**
     * Constructor
     *
     * @param fm       fm
     * @param behavior behavior
     */
    public MainPageAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    private List<Fragment> fragments;

    /**
     * Appends rather than replaces, so passing the same list twice doubles the pages. The backing
     * list is created on the first call.
     */
    public void setData(List<Fragment> fragments) {
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position position
     */
    @Override
    public Fragment getItem(int position) {
        // Before any setData call there are no pages: this returns null and getCount reports zero.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }
        return 0;
    }
}
