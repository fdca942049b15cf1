/*
 * Wires PublishPostActivity to its layout. It assigns fourteen view fields by id, gives five
 * clickable views listeners that all forward to onViewClicked, and keeps those five views in its
 * own fields. unbind can then nulls the activity's fields and detaches each listener. It must be
 * constructed after the content view is set and unbound once.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.sendtion.xrichtext.RichTextEditor;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ImageItem;
import com.dranemex.eduvideo.entity.PostImageInfo;
import com.dranemex.eduvideo.entity.PublishExpression;
import com.dranemex.eduvideo.mvp.presenter.PostEditorActivityPresenter;
import com.dranemex.eduvideo.mvpbase.base.BaseMvpActivity;
import com.dranemex.eduvideo.mvpbase.plugin.IPluginViewProvider;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogProgressManager;
import com.dranemex.eduvideo.utils.EditStringUtils;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.ImageUtils;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.TextUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.xunfeivoice.XunFeiManager;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of PublishPostActivity: its views by id and click handlers.
 */
public class PublishPostActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held only until unbind, and a null value means the binding has already been
   * released.
   */
  private PublishPostActivity target;

  /**
   * The five view_* fields exist so that unbind can reach the clicked views after the activity's
   * own fields are nulled. view_pic, view_camera and view_face have no activity field at all.
   */
  private View view_pic;

  private View view_camera;

  private View view_face;

  private View view_video;

  private View view_cate_layout;

  /**
   * The single-argument form searches the whole decor view, which requires the activity's content
   * view to already be set.
   */
  @UiThread
  public PublishPostActivity_ViewBinding(PublishPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPostActivity_ViewBinding(final PublishPostActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn; its value is copied into the matching
    // view_* field before the next lookup overwrites it.
    View view;
    // Every findRequiredViewAsType call throws if its id is missing or the view has the wrong
    // type, so all these fields are non-null after construction.
    target.pageOne = Utils.findRequiredViewAsType(source, R.id.page_one, "field 'pageOne'", ImageView.class);
    target.pageTwo = Utils.findRequiredViewAsType(source, R.id.page_two, "field 'pageTwo'", ImageView.class);
    target.pageSelect = Utils.findRequiredViewAsType(source, R.id.page_select, "field 'pageSelect'", LinearLayout.class);
    target.xunFeiVideoView = Utils.findRequiredViewAsType(source, R.id.xfvv_view, "field 'xunFeiVideoView'", XunFeiVideoView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleEdit'", EditText.class);
    target.cate = Utils.findRequiredViewAsType(source, R.id.cate, "field 'cate'", TextView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageXunFeiVoiceView.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.ivPressGif = Utils.findRequiredViewAsType(source, R.id.iv_press_gif, "field 'ivPressGif'", ImageView.class);
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'll_edit_layout'", LinearLayout.class);
    // pic, camera and face have click handlers but no activity field, so only findRequiredView is
    // used, and the view's id is what tells them apart in onViewClicked.
    view = Utils.findRequiredView(source, R.id.pic, "method 'onViewClicked'");
    view_pic = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap on any of these buttons produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    view_camera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "method 'onViewClicked'");
    view_face = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // video is both a field and a click source, so it is found once and then cast. The message
    // string names both uses, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    view_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cateLayout follows the same pattern, and casting to LinearLayout throws if the view in the
    // layout has a different type.
    view = Utils.findRequiredView(source, R.id.cate_layout, "field 'cateLayout' and method 'onViewClicked'");
    target.cateLayout = Utils.castView(view, R.id.cate_layout, "field 'cateLayout'", LinearLayout.class);
    view_cate_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPostActivity target = this.target;
    // Clearing target first makes a second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in a different order from the one they were bound in. The order has
    // no effect, because each assignment is independent.
    target.pageOne = null;
    target.pageTwo = null;
    target.pageSelect = null;
    target.xunFeiVideoView = null;
    target.titleEdit = null;
    target.cate = null;
    target.cateLayout = null;
    target.iv_voice = null;
    target.faceLayout = null;
    target.bottomLayout = null;
    target.facePager = null;
    target.video = null;
    target.ivPressGif = null;
    target.ll_edit_layout = null;

    // Each anonymous listener captures target, so removing it ensures the view no longer keeps the
    // activity alive. Nulling the view_* field afterwards drops the binding's own reference.
    view_pic.setOnClickListener(null);
    view_pic = null;

    view_camera.setOnClickListener(null);
    view_camera = null;

    view_face.setOnClickListener(null);
    view_face = null;

    view_video.setOnClickListener(null);
    view_video = null;

    view_cate_layout.setOnClickListener(null);
    view_cate_layout = null;
  }
}
