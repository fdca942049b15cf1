/*
 * Connects each view field of QuestionFragment to its view in the inflated layout and later
 * releases them. The constructor looks up every field by resource id. unbind sets the same fields
 * back to null so the fragment no longer holds the views, and a binding can be cleared only once.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dranemex.eduvideo.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.ben = Utils.findRequiredViewAsType(source, R.id.ben, "field 'ben'", TextView.class);
    target.zhuanjia = Utils.findRequiredViewAsType(source, R.id.zhuanjia, "field 'zhuanjia'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rckQuestion = Utils.findRequiredViewAsType(source, R.id.rck, "field 'rckQuestion'", RecyclerView.class);
    target.storeHousePtrFrame = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame, "field 'storeHousePtrFrame'", PtrClassicFrameLayout.class);
    target.tvMyQuestion = Utils.findRequiredViewAsType(source, R.id.tv_my_question, "field 'tvMyQuestion'", TextView.class);
    target.iv_posted = Utils.findRequiredViewAsType(source, R.id.iv_posted_question, "field 'iv_posted'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.wenda = Utils.findRequiredViewAsType(source, R.id.wenda, "field 'wenda'", RelativeLayout.class);
    target.recyclerExpert = Utils.findRequiredViewAsType(source, R.id.recycler_expert, "field 'recyclerExpert'", RecyclerView.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", TextView.class);
    target.ivBackLayout = Utils.findRequiredViewAsType(source, R.id.iv_back_layout, "field 'ivBackLayout'", RelativeLayout.class);
    target.ivSearchLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_layout, "field 'ivSearchLayout'", RelativeLayout.class);
    target.ivQuitLayout = Utils.findRequiredViewAsType(source, R.id.iv_quit_layout, "field 'ivQuitLayout'", RelativeLayout.class);
    target.questionTitlebar = Utils.findRequiredViewAsType(source, R.id.question_titlebar, "field 'questionTitlebar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added to one list belongs in
    // the other. QuestionFragment code that still runs afterwards, such as the delayed refresh,
    // sees null views.
    target.ben = null;
    target.zhuanjia = null;
    target.appbarLayout = null;
    target.rckQuestion = null;
    target.storeHousePtrFrame = null;
    target.tvMyQuestion = null;
    target.iv_posted = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.ivQuit = null;
    target.wenda = null;
    target.recyclerExpert = null;
    target.fen = null;
    target.ivBackLayout = null;
    target.ivSearchLayout = null;
    target.ivQuitLayout = null;
    target.questionTitlebar = null;
  }
}
