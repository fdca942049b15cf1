// Stand-in for BottomNavigationViewEx (com.ittianyu:BottomNavigationViewEx), which Maven Central
// does not serve: a material BottomNavigationView with the members the home screen calls. It
// selects tabs by position and keeps a ViewPager and the selected tab in step.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private NavigationBarView.OnItemSelectedListener userListener;
    private ViewPager viewPager;
    private boolean animation = true;
    private boolean syncing;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Items move sideways on selection only when enabled. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** In shifting mode only the selected item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Recorded only: this host draws no transitions. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public boolean isAnimationEnabled() {
        return animation;
    }

    /** Selects the item at this menu position, as a tap would (the listener is told). */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getMenu().size()) {
            return;
        }
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** Pages follow the selected item and the selected item follows the page. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        super.setOnItemSelectedListener(this::onSelected);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!syncing && position != getCurrentItem()) {
                    setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void setOnItemSelectedListener(@Nullable NavigationBarView.OnItemSelectedListener listener) {
        userListener = listener;
        super.setOnItemSelectedListener(this::onSelected);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }

    private boolean onSelected(@NonNull MenuItem item) {
        if (userListener != null && !userListener.onNavigationItemSelected(item)) {
            return false;
        }
        if (viewPager != null) {
            for (int i = 0; i < getMenu().size(); i++) {
                if (getMenu().getItem(i) == item && viewPager.getCurrentItem() != i) {
                    syncing = true;
                    viewPager.setCurrentItem(i, false);
                    syncing = false;
                }
            }
        }
        return true;
    }
}
