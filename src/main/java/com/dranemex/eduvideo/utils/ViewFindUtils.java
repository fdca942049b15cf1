package com.dranemex.eduvideo.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Desc: view查找帮助类
 *
 */

public class ViewFindUtils {

    /**
     * 采用SparseArray作为缓存
     *
     * @param view 父View
     * @param id   需要查找的组件id
     * @param <T>  泛型，为了不用强转
     * @return 子View
     */
    public static <T extends View> T hold(View view, int id) {
        //先从 父View中获取 SparseArray的缓存
        SparseArray viewHolder = (SparseArray) view.getTag();
        // The parent's tag is reserved for this cache. Any other object already stored in the tag
        // makes the cast above throw.
        if (viewHolder == null) {//没有缓存则
            viewHolder = new SparseArray();//创建一个
            view.setTag(viewHolder);//并设置到view的 tag中缓存
        }
        View childView = (View) viewHolder.get(id);//通过id 去获取
        if (childView == null) {//如果为空
            childView = view.findViewById(id);//通过findViewById得到
            // A missing id stores null, so later calls search again instead of reusing a miss.
            viewHolder.put(id, childView);//并缓存到 SparseArray 中
        }
        return (T) childView;
    }

    /**
     * Uncached lookup that leaves the tag untouched.
     */
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
