/*
 * Inflates a row layout once and stores itself as the row's tag, so a later call for the recycled
 * row gets the same holder back. Each view id is then looked up with findViewById at most once per
 * row. The setters find views through getView and return the holder so calls can be chained.
 * setImageByUrl hands the loading to ZLImageLoader with the holder's context.
 */
package com.dranemex.eduvideo.view.conversation.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * The row holder of CommonAdapter: the row's views are looked up once and kept by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // attachToRoot is false because the list adds the row itself; parent is passed so the
        // layout params are resolved against it.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get() finds this holder again when the row is recycled.
        convertView.setTag(this);
    }

    /** The holder kept on a recycled row, or a new row of layoutId. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The tag of a non-null convertView is cast without a check, so a row must have been made
        // by this class.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the row is stored as null, so it is searched for again on each
        // call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type must match the view's class, or a
        // ClassCastException is raised at the call site.
        return (T) view;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ZLImageLoader.getInstance().displayImage(context, url, view);
        return this;
    }
}
