/*
 * Connects PublishStringListActivity's annotated view fields to the views in its layout and routes
 * clicks on back, blog_back and add to its single onClick. Each required view is looked up by id
 * and cast to the field's type, which throws if the view is missing or of another class. The three
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls every
 * field and listener and can run once; a second call throws IllegalStateException.
 */
package com.dranemex.eduvideo.mvp.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;

public class PublishStringListActivity_ViewBinding implements Unbinder {
  private PublishStringListActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view also fills target.back.
   */
  private View backClickView;

  private View blogBackClickView;

  private View addClickView;

  /**
   * Uses the activity window's decor view as the root for all id lookups.
   */
  @UiThread
  public PublishStringListActivity_ViewBinding(PublishStringListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishStringListActivity_ViewBinding(final PublishStringListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backClickView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores rapid repeat clicks, to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.blog_back, "field 'blogBack' and method 'onClick'");
    target.blogBack = Utils.castView(view, R.id.blog_back, "field 'blogBack'", TextView.class);
    blogBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RoundTextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCate = Utils.findRequiredViewAsType(source, R.id.et_cate, "field 'etCate'", EditText.class);
    target.blogCateBottomLayout = Utils.findRequiredViewAsType(source, R.id.blog_cate_bottom_layout, "field 'blogCateBottomLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishStringListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.topLayout = null;
    target.blogBack = null;
    target.add = null;
    target.etCate = null;
    target.blogCateBottomLayout = null;
    target.recyclerView = null;

    // Listeners are removed because each one holds the activity through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    blogBackClickView.setOnClickListener(null);
    blogBackClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
