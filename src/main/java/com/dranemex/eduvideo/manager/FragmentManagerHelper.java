/*
 * Wraps a FragmentManager and one container id to switch fragments by showing and hiding them
 * rather than destroying them. Fragments are added once, through add, addAll or replace. Later
 * they are revealed by replace with an instance, or by show with a position in the manager's
 * fragment list. Each call builds and commits its own transaction. replace is the only one that
 * tolerates state loss.
 */
package com.dranemex.eduvideo.manager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.navigation.fragment.NavHostFragment;

import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;

import java.util.List;

public class FragmentManagerHelper {
    private @IdRes
    int mContainerId;
    private FragmentManager mFragmentManager;

    public FragmentManagerHelper(@NonNull FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void add(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(mContainerId, fragment);
        // Showing right after adding makes no visible difference for a new fragment, which is
        // shown by default.
        transaction.show(fragment);
        transaction.commit();
    }

    public void replace(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
       // Instances of MediaPlayFragment and NavHostFragment are never hidden here, so they stay
       // visible alongside whichever fragment is brought forward.
       List<Fragment> fragments = mFragmentManager.getFragments();
       for (Fragment fragment1:fragments){
           if (!(fragment1 instanceof MediaPlayFragment) && !(fragment1 instanceof NavHostFragment)){
               transaction.hide(fragment1);
           }
       }
       // An already-added target is hidden by the loop and then shown, and the later operation
       // wins within the transaction.
       if (!fragments.contains(fragment)){
           transaction.add(mContainerId,fragment);
       }else {
           transaction.show(fragment);
       }
        // Commits even after the host has saved its state, so the change can be lost on restore
        // instead of raising an exception.
        transaction.commitAllowingStateLoss();
    }

    public void addAll(int index, Fragment... fragments) {
        if (fragments == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // An out-of-range index falls back to the first fragment: with 3 fragments and index 5,
        // fragment 0 is shown and the other two are hidden. A negative index matches no position,
        // so every fragment is hidden.
        index = index < fragments.length ? index : 0;
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            transaction.add(mContainerId, fragment);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    public void addAll(Fragment... fragments) {
        addAll(0, fragments);
    }

    /**
     * The index counts positions in the manager's whole fragment list, so fragments added by other
     * code shift which one is shown. If the index is out of range, an empty transaction is
     * committed and null is returned.
     */
    public Fragment show(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();
        Fragment currentFragment = null;
        if (fragments != null && index < fragments.size()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                 if (fragment.isAdded()) {		//已添加的显示或隐藏，未添加的不处理
                    if (index == i) {
                        transaction.show(fragment);
                        currentFragment = fragment;
                    } else {
                        transaction.hide(fragment);
                    }
                }
            }
        }
        transaction.commit();
        return currentFragment;
    }

}
