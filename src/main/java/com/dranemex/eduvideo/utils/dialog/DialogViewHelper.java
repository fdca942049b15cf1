/*
 * Wraps one content view, either passed in or inflated from a layout id with no parent, and finds
 * its children by id, caching each found view in a SparseArray of weak references so repeated
 * lookups skip findViewById.
 */
package com.dranemex.eduvideo.utils.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

//设置dialog的view帮助类
class DialogViewHelper {
    private View mContentView ;
    private SparseArray<WeakReference<View>> mSparseArray ;
    DialogViewHelper(){
        this.mSparseArray = new SparseArray<>();
    }
    DialogViewHelper(View contentView){
        this();
        this.mContentView = contentView;
    }
    //根据layout id加载view
    DialogViewHelper(Context context, int layoutId){
        this();
        this.mContentView = LayoutInflater.from(context).inflate(layoutId,null);
    }
    View getContentView(){
        return mContentView;
    }
    //文本设置
    void setText(int viewId, CharSequence seq){
        TextView tv = getView(viewId);
        if (tv != null){
            tv.setText(seq);
        }
    }
    String getText(int viewId){
        TextView tv = getView(viewId);
        if (tv != null){
            return tv.getText().toString();
        }
        return null;
    }
    //设置view是否可见
    void setVisible(int viewId, Boolean visible){
        View view = getView(viewId);
        if (view != null){
            if (visible){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    //view 设置点击事件
    void setOnClickLisenter(int viewId,View.OnClickListener listener){
        // Unlike setText, there is no null check here: the id must exist in the content view.
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
    //得到view，并用弱引用缓存
    <T extends View>T getView(int viewId){
        // A cached entry whose view was collected returns null without searching again; on a cache
        // miss the content view must be set, and ids that are not found are never cached.
        WeakReference<View> viewRerferences = mSparseArray.get(viewId);
        if (viewRerferences != null){
            return (T)viewRerferences.get();
        }else{
            View view = mContentView.findViewById(viewId);
            if (view != null){
                mSparseArray.put(viewId,new WeakReference<View>(view));
            }
            return (T)view;
        }
    }
}
