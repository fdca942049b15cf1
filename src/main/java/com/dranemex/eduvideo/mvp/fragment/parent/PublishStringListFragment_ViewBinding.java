/*
 * Connects PublishStringListFragment's annotated view fields to the views found by id in the
 * inflated layout and forwards clicks on the two back views and the add button to the fragment's
 * onClick. The constructor must receive the root of the inflated layout; each lookup fails with an
 * exception naming the field when its id is missing. unbind undoes both parts and can run only
 * once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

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

public class PublishStringListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private PublishStringListFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131296434;

  private View view2131296448;

  private View view2131296407;

  @UiThread
  public PublishStringListFragment_ViewBinding(final PublishStringListFragment target,
      View source) {
    this.target = target;

    View view;
    // The same view is both cast into the field and given the click listener, hence the combined
    // description in the error text.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296434 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up, checked against the field's type and
    // assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.blog_back, "field 'blogBack' and method 'onClick'");
    target.blogBack = Utils.castView(view, R.id.blog_back, "field 'blogBack'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", RoundTextView.class);
    view2131296407 = view;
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
    PublishStringListFragment target = this.target;
    // Guards against unbinding twice, since the stored views are already null after the first
    // call.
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

    // Listeners are removed so the views no longer reference the fragment through their click
    // handlers.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
