/*
 * Binds LivePullController's view fields to views found by id under the source view, and sends
 * clicks on six views (root, close, danmu lock, comment, filter and camera) to target.onClick. The
 * constructor fills the fields and attaches the listeners. unbind later clears both, and it may
 * run only once. The view_ fields exist only so unbind can reach the clicked views again and
 * detach their listeners.
 */
package com.dranemex.eduvideo.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.adapter.LiveOnLineAdapter;
import com.dranemex.eduvideo.live.adapter.VerticalDanMuAdapter;
import com.dranemex.eduvideo.live.danmu.DanMuHelper;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.live.gift.View.BarrageView;
import com.dranemex.eduvideo.live.gift.View.Giftitem;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of LivePullController: its views by id and click handlers.
 */
public class LivePullController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect that it has
   * already run.
   */
  private LivePullController target;

  /**
   * Root, comment, filter and camera views have no field on the target, so these references are
   * the only handle unbind has to remove their listeners.
   */
  private View view_root;

  private View view_close;

  private View view_danmu_lock;

  private View view_comment;

  private View view_postposition_filter;

  private View view_postposition_camera;

  /**
   * Must run on the main thread, as it touches views and sets listeners.
   */
  @UiThread
  public LivePullController_ViewBinding(final LivePullController target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.zhuboLayout = Utils.findRequiredViewAsType(source, R.id.zhubo_layout, "field 'zhuboLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.onlineNum = Utils.findRequiredViewAsType(source, R.id.tv_vertical_online, "field 'onlineNum'", TextView.class);
    target.bottomToolBar = Utils.findRequiredViewAsType(source, R.id.bottom_tool, "field 'bottomToolBar'", RelativeLayout.class);
    target.giftDanmuView = Utils.findRequiredViewAsType(source, R.id.gift_danmu, "field 'giftDanmuView'", BarrageView.class);
    target.goodView = Utils.findRequiredViewAsType(source, R.id.good_view, "field 'goodView'", DivergeView.class);
    target.ll_gift_content = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'll_gift_content'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.giftitem1 = Utils.findRequiredViewAsType(source, R.id.gift_one, "field 'giftitem1'", Giftitem.class);
    target.giftitem2 = Utils.findRequiredViewAsType(source, R.id.gift_two, "field 'giftitem2'", Giftitem.class);
    target.danMuParentView = Utils.findRequiredViewAsType(source, R.id.danmu_parent, "field 'danMuParentView'", DanMuParentView.class);
    target.danMuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'danMuView'", DanMuView.class);
    target.recyclerOnline = Utils.findRequiredViewAsType(source, R.id.recycler_online, "field 'recyclerOnline'", RecyclerView.class);
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    // The root is bound only for clicks and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view_root = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // the post that re-enables them, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // close is both a field and a click target. It is looked up once and then cast, so the field
    // and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // danmuLock is bound the same way as close: one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.danmu_lock, "field 'danmuLock' and method 'onClick'");
    target.danmuLock = Utils.castView(view, R.id.danmu_lock, "field 'danmuLock'", ImageView.class);
    view_danmu_lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onClick'");
    view_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postposition_filter, "method 'onClick'");
    view_postposition_filter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.postposition_camera, "method 'onClick'");
    view_postposition_camera = view;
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
    LivePullController target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call fails on the check above instead
    // of nulling fields twice.
    this.target = null;

    // Nulling the target's fields stops the controller from holding the view tree after unbinding.
    target.zhuboLayout = null;
    target.name = null;
    target.avatar = null;
    target.onlineNum = null;
    target.bottomToolBar = null;
    target.giftDanmuView = null;
    target.danmuLock = null;
    target.close = null;
    target.goodView = null;
    target.ll_gift_content = null;
    target.recyclerView = null;
    target.giftitem1 = null;
    target.giftitem2 = null;
    target.danMuParentView = null;
    target.danMuView = null;
    target.recyclerOnline = null;
    target.ll_online = null;

    // Each anonymous listener captured target, so removing it is what lets the view stop
    // referencing the controller. The reference is dropped next because it is no longer needed.
    view_root.setOnClickListener(null);
    view_root = null;

    view_close.setOnClickListener(null);
    view_close = null;

    view_danmu_lock.setOnClickListener(null);
    view_danmu_lock = null;

    view_comment.setOnClickListener(null);
    view_comment = null;

    view_postposition_filter.setOnClickListener(null);
    view_postposition_filter = null;

    view_postposition_camera.setOnClickListener(null);
    view_postposition_camera = null;
  }
}
