/*
 * Looks up the live-video controller's views by id in the inflated layout and stores them in the
 * controller's fields. It also installs debounced click listeners that all forward to the
 * controller's single onClick(View). The constructor must run on an inflated layout, because each
 * lookup is required and fails if an id is missing or the view has another class. Clickable views
 * are also kept in fields of this binding so that unbind can remove their listeners. unbind nulls
 * the controller's view fields and those listeners, and it can succeed only once per binding.
 */
package com.dranemex.eduvideo.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.navigation.Navigation;
import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LiveComment;
import com.dranemex.eduvideo.entity.LiveLoginInfoEntity;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.LiveSendDataEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.interfaces.OnLiveCommentSend;
import com.dranemex.eduvideo.json.LiveInfoJson;
import com.dranemex.eduvideo.live.adapter.VerticalDanMuAdapter;
import com.dranemex.eduvideo.live.danmu.DanMuHelper;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.live.gift.View.Giftitem;
import com.dranemex.eduvideo.live.gift.adapter.GiftAdapter;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.ICommonVideoViewState;
import com.dranemex.eduvideo.view.RoundImageView;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's binding of LiveVideoController: its views by id and click handlers.
 */
public class LiveVideoController_ViewBinding implements Unbinder {
  /**
   * The controller being bound. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private LiveVideoController target;

  /**
   * Kept only so unbind can clear this view's click listener. The other view_ fields below serve
   * the same purpose.
   */
  private View view_close;

  /**
   * The controller has no field for zoom_out, so this reference is the only one the binding holds
   * to that view.
   */
  private View view_zoom_out;

  private View view_ll_fullscreen;

  private View view_comment;

  private View view_play;

  private View view_danmu_lock;

  private View view_share;

  private View view_collect;

  private View view_hot;

  private View view_gift;

  private View view_iv_send;

  private View view_ll_content_money;

  /**
   * source is the root view to search, and target is the controller whose fields get filled. Views
   * are looked up in this fixed order, and the first missing id or wrong view class throws at
   * once. Layout ids and controller field types must therefore match.
   */
  @UiThread
  public LiveVideoController_ViewBinding(final LiveVideoController target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view before it is cast and stored.
    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted description is used only in
    // the error message when the lookup fails.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.smallController = Utils.findRequiredViewAsType(source, R.id.small_controller, "field 'smallController'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rv_gift'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_gift_panel = Utils.findRequiredViewAsType(source, R.id.ll_gift_panel, "field 'll_gift_panel'", LinearLayout.class);
    target.ll_gift_content = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'll_gift_content'", LinearLayout.class);
    target.giftitem1 = Utils.findRequiredViewAsType(source, R.id.gift_one, "field 'giftitem1'", Giftitem.class);
    target.giftitem2 = Utils.findRequiredViewAsType(source, R.id.gift_two, "field 'giftitem2'", Giftitem.class);
    target.giftitem3 = Utils.findRequiredViewAsType(source, R.id.gift_three, "field 'giftitem3'", Giftitem.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", LinearLayout.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", TextView.class);
    target.bottomToolBar = Utils.findRequiredViewAsType(source, R.id.bottom_tool, "field 'bottomToolBar'", RelativeLayout.class);
    target.iv_fullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'iv_fullscreen'", ImageView.class);
    target.danMuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'danMuView'", DanMuView.class);
    target.danMuParentView = Utils.findRequiredViewAsType(source, R.id.danmu_parent, "field 'danMuParentView'", DanMuParentView.class);
    target.goodView = Utils.findRequiredViewAsType(source, R.id.good_view, "field 'goodView'", DivergeView.class);
    // A clickable view is found untyped first, so the same reference can be cast into the
    // controller field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view_close = view;
    // DebouncingOnClickListener ignores further clicks until its pending re-enable runs on the
    // main thread, so rapid taps reach onClick once. Every listener here calls the same
    // target.onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // zoom_out is bound for its click only, with no controller field. The same is true of comment,
    // gift and ll_content_money below.
    view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
    view_zoom_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fullscreen, "field 'll_fullscreen' and method 'onClick'");
    target.ll_fullscreen = Utils.castView(view, R.id.ll_fullscreen, "field 'll_fullscreen'", LinearLayout.class);
    view_ll_fullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: the controller gets no field for this view.
    view = Utils.findRequiredView(source, R.id.comment, "method 'onClick'");
    view_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    view_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name danmuLock differs from the id danmu_lock. The binding maps them explicitly,
    // so renaming either one requires changing this line.
    view = Utils.findRequiredView(source, R.id.danmu_lock, "field 'danmuLock' and method 'onClick'");
    target.danmuLock = Utils.castView(view, R.id.danmu_lock, "field 'danmuLock'", ImageView.class);
    view_danmu_lock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    view_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot, "field 'hot' and method 'onClick'");
    target.hot = Utils.castView(view, R.id.hot, "field 'hot'", ImageView.class);
    view_hot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: view_gift is the only reference kept to this view.
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    view_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to TextView, so the view at this id in the layout must be a TextView or a subclass of
    // it, or binding throws.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", TextView.class);
    view_iv_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: the controller gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_content_money, "method 'onClick'");
    view_ll_content_money = view;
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
    LiveVideoController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field that the constructor filled is set to null here. The controller must not use
    // these fields after unbind, and this list must stay in step with the constructor.
    target.root = null;
    target.loading = null;
    target.info = null;
    target.play = null;
    target.smallController = null;
    target.recyclerView = null;
    target.rv_gift = null;
    target.tv_money = null;
    target.iv_send = null;
    target.ll_gift_panel = null;
    target.ll_gift_content = null;
    target.giftitem1 = null;
    target.giftitem2 = null;
    target.giftitem3 = null;
    target.viewLayout = null;
    target.viewCount = null;
    target.share = null;
    target.collect = null;
    target.hot = null;
    target.close = null;
    target.bottomToolBar = null;
    target.iv_fullscreen = null;
    target.danMuView = null;
    target.danmuLock = null;
    target.danMuParentView = null;
    target.goodView = null;
    target.ll_fullscreen = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the controller reachable. The reference is then nulled.
    view_close.setOnClickListener(null);
    view_close = null;

    view_zoom_out.setOnClickListener(null);
    view_zoom_out = null;

    view_ll_fullscreen.setOnClickListener(null);
    view_ll_fullscreen = null;

    view_comment.setOnClickListener(null);
    view_comment = null;

    view_play.setOnClickListener(null);
    view_play = null;

    view_danmu_lock.setOnClickListener(null);
    view_danmu_lock = null;

    view_share.setOnClickListener(null);
    view_share = null;

    view_collect.setOnClickListener(null);
    view_collect = null;

    view_hot.setOnClickListener(null);
    view_hot = null;

    view_gift.setOnClickListener(null);
    view_gift = null;

    view_iv_send.setOnClickListener(null);
    view_iv_send = null;

    view_ll_content_money.setOnClickListener(null);
    view_ll_content_money = null;
  }
}
