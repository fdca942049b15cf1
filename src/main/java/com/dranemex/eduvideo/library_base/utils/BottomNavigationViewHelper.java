/*
 * Static helpers reach into a BottomNavigationView to restyle or replace each item's icon. Every
 * method casts the view's first child to the menu view and finds each item's icon by the library's
 * icon id. It then resizes the icon, sets its top margin, or loads an image into it with Glide. No
 * state is shared between calls, and errors inside the loop are printed and swallowed, so icons
 * already changed stay changed.
 */
package com.dranemex.eduvideo.library_base.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dranemex.eduvideo.R;

import java.util.List;

/**
 * 底部tap大小、边距调整类
 */

public class BottomNavigationViewHelper {

    /**
     * 设置图片的大小
     */
    public static void setImageSize(BottomNavigationView bottomNavigationView, int height, int width) {
        // The cast sits outside the try, so a first child of another type throws to the caller; a
        // missing child gives null, and the NullPointerException that follows is caught below.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView icon = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                // The icon's existing params are changed in place and then set back, so the new
                // size causes a relayout.
                ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                icon.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置图片顶部的距离
     */
    public static void setImageMarginTop(BottomNavigationView bottomNavigationView, int marginPx) {
        // With no menu items the loop runs zero times and nothing changes.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView icon = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                // If the icon's params are not margin params, this cast throws and is caught, so
                // that item and all later items keep their old margin.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
                layoutParams.topMargin = marginPx;
                icon.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 替换item的图片
     */
    public static void replaceItemImage(BottomNavigationView bottomNavigationView, List<String> imgUrls) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // The loop is bounded by the item count, not the list size: with 4 items and 3 URLs
            // the first three icons load, then get(3) throws and is printed; extra URLs are
            // ignored.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView icon = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                Glide.with(bottomNavigationView.getContext())
                        .load(imgUrls.get(i))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 替换指定item的图片
     */
    public static void replaceRefreshImage(BottomNavigationView bottomNavigationView, int position, String imgUrl) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // A position outside the item range gives null here, and the later
            // NullPointerException is caught and printed.
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(position);
            ImageView icon = itemView.findViewById(R.id.navigation_bar_item_icon_view);
            // No disk cache strategy is set, so Glide's default caching applies here, unlike
            // replaceItemImage.
            Glide.with(bottomNavigationView.getContext())
                    .load(imgUrl)
                    .into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
