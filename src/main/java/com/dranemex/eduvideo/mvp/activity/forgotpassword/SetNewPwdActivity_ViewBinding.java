/*
 * Binds SetNewPwdActivity's title, two password fields, right-hand text, back control and submit
 * button. The back control and submit button also get debounced click listeners that both call
 * onClick, so the activity tells them apart by the clicked view's id. unbind nulls all six
 * activity fields and detaches both listeners, and it may run only once.
 */
package com.dranemex.eduvideo.mvp.activity.forgotpassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.RegistUtils;
import com.dranemex.eduvideo.common.utils.RsaUtil;
import org.json.JSONObject;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of SetNewPwdActivity: its views by id and click handlers.
 */
public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  /**
   * view_tv_back and view_bt_submit hold the two clickable views so that unbind can remove their
   * listeners after the matching activity fields are already null.
   */
  private View view_tv_back;

  private View view_bt_submit;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPwdActivity_ViewBinding(final SetNewPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type, so the activity can
    // use these fields without null checks after binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwd'", EditText.class);
    target.mRepwd = Utils.findRequiredViewAsType(source, R.id.et_repwd, "field 'mRepwd'", EditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The back control is both a field and a click source, so the view is found once, cast into
    // mBack and kept in view_tv_back.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.tv_back, "field 'mBack'", TextView.class);
    view_tv_back = view;
    // The debounced listener drops a second tap that comes before its re-enable post runs, so one
    // press gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound the same way. Casting to Button fails at bind time if the layout
    // uses another widget type for bt_submit.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtnSubmit'", Button.class);
    view_bt_submit = view;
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
    SetNewPwdActivity target = this.target;
    // Once target is null, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPwd = null;
    target.mRepwd = null;
    target.mBtnSubmit = null;
    target.tvRight = null;

    // Both listeners capture target, so they are removed before the stored views are released;
    // otherwise the views would keep the activity reachable.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;

    view_bt_submit.setOnClickListener(null);
    view_bt_submit = null;
  }
}
