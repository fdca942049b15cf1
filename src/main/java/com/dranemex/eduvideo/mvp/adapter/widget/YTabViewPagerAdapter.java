/*
 * Pages caller-supplied fragments with matching tab titles in a ViewPager, indexing both lists by
 * position, so titles needs at least as many entries as fragments. instantiateItem replaces any
 * fragment the manager hands back that is not the list's current entry.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class YTabViewPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    public YTabViewPagerAdapter(FragmentManager fm, ArrayList<String> titles,
                                ArrayList<Fragment> fragmentArrayList) {
       super(fm);
       mFragmentManager = fm;
       mTitles = titles;
       mFragments = fragmentArrayList;
   }

   @Override
    public Fragment getItem(int position) {
       return mFragments.get(position);
   }

   @Override
   public int getCount() {
       return mFragments.size();
   }

   @Nullable
   @Override
   public CharSequence getPageTitle(int position) {
       return mTitles.get(position);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
       Fragment fragment = (Fragment) super.instantiateItem(container, position);
       String tag = fragment.getTag();

       // When the manager returns a different instance, such as one restored under the old tag, it
       // is removed and the list's fragment is added under that same tag in one transaction.
       if (fragment != getItem(position)) {
           FragmentTransaction ft = mFragmentManager.beginTransaction();
           ft.remove(fragment);
           //add fragment

           fragment = getItem(position);
           ft.add(container.getId(), fragment, tag);
           ft.attach(fragment);
           // Commits even after state has been saved, so the swap is not rejected at that point.
           ft.commitAllowingStateLoss();
       }

       return fragment;
   }
}
