/*
 * Binds EditProfileFragment's annotated view fields to the inflated layout and wires its three
 * click handlers, then undoes both in unbind. The constructor looks up each id under source and
 * fails if a view is missing or has the wrong type. It keeps the views that carry listeners so
 * unbind can detach them. unbind works once; a second call throws.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.eduvideo.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Views that carry listeners, kept here because unbind nulls the matching fields on the target.
   */
  private View tvRightClick;
  private View ivManClick;
  private View ivWomanClick;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the description
    // string, when the id is absent or the view has another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The view is looked up once and then used for both the field and the listener.
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickSave'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onClickMan'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    ivManClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onClickWoman'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    ivWomanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWoman();
      }
    });
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.llSpecialty = Utils.findRequiredViewAsType(source, R.id.ll_specialty, "field 'llSpecialty'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.relative_diqu = Utils.findRequiredViewAsType(source, R.id.Relative_diqu, "field 'relative_diqu'", RelativeLayout.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes any second unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to views from the released layout.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.ivMan = null;
    target.ivWoman = null;
    target.llUsername = null;
    target.editUsername = null;
    target.llSpecialty = null;
    target.llLocation = null;
    target.relative_diqu = null;
    target.tvSpecialty = null;
    target.tvAddress = null;

    // Listeners are removed through the stored views, since the target's fields were just set to
    // null.
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    ivManClick.setOnClickListener(null);
    ivManClick = null;
    ivWomanClick.setOnClickListener(null);
    ivWomanClick = null;
  }
}
