/*
 * Connects a GiftSubmitFragment to its inflated layout. The constructor looks up each view by id
 * in source, stores it in the fragment's field, and attaches click listeners to the back and
 * submit views that both forward to the fragment's onClick. unbind reverses all of this: it nulls
 * the fields and removes the listeners. It may run only once per binding, so the fragment stops
 * holding views after its view is gone. The constructor needs the whole layout already inflated,
 * because a missing id makes it throw.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftDetailBean;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.GiftSubmitContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.SaveAddressBean;
import com.dranemex.eduvideo.mvp.presenter.impl.GiftSubmitPresenterImpl;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.AmountView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of GiftSubmitFragment: its views by id and click handlers.
 */
public class GiftSubmitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has been cleared, and a second unbind is
   * refused.
   */
  private GiftSubmitFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fragment has no field for tv_back.
   */
  private View view_tv_back;

  /**
   * The same view as target.btnSubmit, kept here so unbind can remove its listener after that
   * field is nulled.
   */
  private View view_btn_submit;

  @UiThread
  public GiftSubmitFragment_ViewBinding(final GiftSubmitFragment target, View source) {
    this.target = target;

    // Holds each view that needs a listener while it is being wired.
    View view;
    // Throws IllegalStateException with the quoted field description if the id is missing from
    // source or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    // The gift's name comes from tv_gift_name; tv_name, below, goes to the address person's name
    // field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'mAmountView'", AmountView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.mIvLocationGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvLocationGo'", ImageView.class);
    target.mTvAddLocation = Utils.findRequiredViewAsType(source, R.id.tv_add_location, "field 'mTvAddLocation'", TextView.class);
    target.relaHasLocation = Utils.findRequiredViewAsType(source, R.id.rela_has_location, "field 'relaHasLocation'", RelativeLayout.class);
    // The id tv_name feeds mTvLocationPersonName, not tvName, so renaming either one in the layout
    // has to keep this pairing.
    target.mTvLocationPersonName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvLocationPersonName'", TextView.class);
    target.mTvLocationTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvLocationTel'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Eight size choices, radio_size_1 to radio_size_8, all found inside the layout and expected
    // in radio_group.
    target.mRadioSize1 = Utils.findRequiredViewAsType(source, R.id.radio_size_1, "field 'mRadioSize1'", RadioButton.class);
    target.mRadioSize2 = Utils.findRequiredViewAsType(source, R.id.radio_size_2, "field 'mRadioSize2'", RadioButton.class);
    target.mRadioSize3 = Utils.findRequiredViewAsType(source, R.id.radio_size_3, "field 'mRadioSize3'", RadioButton.class);
    target.mRadioSize4 = Utils.findRequiredViewAsType(source, R.id.radio_size_4, "field 'mRadioSize4'", RadioButton.class);
    target.mRadioSize5 = Utils.findRequiredViewAsType(source, R.id.radio_size_5, "field 'mRadioSize5'", RadioButton.class);
    target.mRadioSize6 = Utils.findRequiredViewAsType(source, R.id.radio_size_6, "field 'mRadioSize6'", RadioButton.class);
    target.mRadioSize7 = Utils.findRequiredViewAsType(source, R.id.radio_size_7, "field 'mRadioSize7'", RadioButton.class);
    target.mRadioSize8 = Utils.findRequiredViewAsType(source, R.id.radio_size_8, "field 'mRadioSize8'", RadioButton.class);
    target.mTvGifSize = Utils.findRequiredViewAsType(source, R.id.tv_gif_size, "field 'mTvGifSize'", TextView.class);
    // tv_back is not stored in any fragment field; it only gets the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view_tv_back = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, and the clicked view p0 is the only thing that
        // tells them apart.
        target.onClick(p0);
      }
    });
    // btn_submit is both a field and a click target, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSubmitFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the fragment even while the rest of unbind
    // runs.
    this.target = null;

    target.tvTitle = null;
    target.ivThumb = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPayPrice = null;
    target.mAmountView = null;
    target.tvStock = null;
    target.btnSubmit = null;
    target.mIvLocationGo = null;
    target.mTvAddLocation = null;
    target.relaHasLocation = null;
    target.mTvLocationPersonName = null;
    target.mTvLocationTel = null;
    target.mTvLocation = null;
    target.mRadioGroup = null;
    target.mRadioSize1 = null;
    target.mRadioSize2 = null;
    target.mRadioSize3 = null;
    target.mRadioSize4 = null;
    target.mRadioSize5 = null;
    target.mRadioSize6 = null;
    target.mRadioSize7 = null;
    target.mRadioSize8 = null;
    target.mTvGifSize = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;

    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
  }
}
