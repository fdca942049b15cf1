/*
 * Shows one user's profile page: a header with avatar, name, area, fan and post counts and follow
 * and message buttons, above a paged list of that user's posts. Views are bound by annotation, the
 * presenter runs each request, and results come back through onSuccess, onFail and onFinish keyed
 * by request id (101 header, 201 posts, 206 follow, 102 chat channel). The buttons stay disabled
 * until the header arrives, because following and messaging rely on fields that initHeader fills.
 * Follow state changes optimistically and is rolled back on failure, and a message tap made while
 * logged out resumes through a router callback after login.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonalHomePageEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivitySiXin;
import com.dranemex.eduvideo.mvp.adapter.PersonalHomePageAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.ImageDetailFragmentMsg;
import com.dranemex.eduvideo.mvp.presenter.impl.PersonalHomePagePresenterImpl;
import com.dranemex.eduvideo.mvpbase.widget.EmptyAdapterObserver;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.router.RouterUtil;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.library_base.view.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalHomePageFragment extends BaseFragment<PersonalHomePagePresenterImpl>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, IPresenterNetCallback{

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.empty)
  View empty;
  @BindView(R.id.iv_avatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tv_username)
  TextView tvUsername;
  @BindView(R.id.tv_user_info)
  TextView tvUserInfo;
  @BindView(R.id.tv_fans_num)
  TextView tvFansNum;
  @BindView(R.id.tv_post_num)
  TextView tvPostNum;
  @BindView(R.id.rtv_follow)
  RoundTextView rtvFollow;
  @BindView(R.id.rtv_message)
  RoundTextView rtvMessage;
  @BindView(R.id.tv_profile)
  RoundTextView tvProfile;
  @BindView(R.id.layout_button)
  View layoutButton;
  @BindView(R.id.app_bar)
  AppBarLayout appBar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_title)
  View llTitle;
  @BindView(R.id.iv_crowon)
  ImageView ivCrowon;
  @BindView(R.id.ll_header)
  RelativeLayout llHeader;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.tv_post_hint)
  TextView tvPostHint;
  @BindView(R.id.tv_fans_hint)
  TextView tvFansHint;

  private MainActivity mainActivity;
  private EmptyAdapterObserver mObserver;
  private PersonalHomePageAdapter mPersonalAdapter;
  /**
   * Id of the user whose page is shown, read from the "uid" argument and sent with every header,
   * post and follow request.
   */
  private String uid;
  private ZLImageLoader.LoaderConfig config;
  /**
   * Used both for isIdol and as the follow argument sent to the server; onClick treats any isIdol
   * other than 0 as already followed.
   */
  private static final int UNFOLLOW = 0;
  private static final int FOLLOW = 1;
  private int isIdol;
  /**
   * List position supplied by the caller, or -1 when none was given.
   */
  private int position;
  /**
   * Filled from the header; while it is empty, taps on the avatar do nothing.
   */
  private String avatarUrl;
  /**
   * toAvatar, userId and username are copied from the header response and become the conversation
   * arguments once the chat channel id arrives.
   */
  private String toAvatar;
  private String userId;
  private String username;


  /**
   * Builds the argument bundle that initData reads; only "uid" is set, so position falls back to
   * -1. Both overloads build the same bundle.
   */
  public static Bundle newIntent(Context context, String uid) {
    Bundle bundle = new Bundle();
    bundle.putString("uid", uid);
    return bundle;
  }

  public static Bundle newIntent(String uid) {
    Bundle bundle = new Bundle();
    bundle.putString("uid", uid);
    return bundle;
  }

  @Override
  public void onLoadMoreRequested() {
    // Pages by time cursor: the create_time of the last loaded post is sent as the cursor for the
    // next page. With no posts loaded, no request is made.
    List<PersonalHomePageEntity> datas = mPersonalAdapter.getData();
    if (datas.size() > 0) {
      getData(LoadType.MORE, datas.get(datas.size() - 1).getCreate_time());
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Opens the post with its tid and list position; "result" is set to FOLLOW, the same value
    // onResume looks for in MainActivity.resultBundle before deleting a row.
    Bundle bundle =
            BrowserPostFragment.newIntent(
                    mPersonalAdapter.getData().get(position).getTid(), position);
    bundle.putInt("result", FOLLOW);
    Navigation.findNavController(view)
            .navigate(R.id.action_personalHomePageFragment_to_browserPostFragment, bundle);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Opens another instance of this page for the uid carried by the tapped post, through the self
    // action.
    PersonalHomePageEntity entity = mPersonalAdapter.getData().get(position);
    Navigation.findNavController(view)
            .navigate(
                    R.id.action_personalHomePageFragment_self, newIntent(getContext(), entity.getUid()));
  }

  @Override
  public void onEventBus(EventBusMessage event) {
    // Event 204 reloads the header; event 465 carries a URL string as its message and opens it in
    // PrivacyPolicyActivitySiXin. Other ids are ignored.
    switch (event.getId()) {
      case 204:
        getUserHeader();
        break;
      case 465:
        String url = (String) event.getMessage();
        Intent intent = new Intent(getContext(), PrivacyPolicyActivitySiXin.class);
        intent.putExtra("url", url);
        startActivity(intent);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onRouterCallback(ActionType actionType, @NonNull RouterAction action) {
    super.onRouterCallback(actionType, action);
    // Completes a message tap that login interrupted: onClick registered a LOGIN action tagged
    // "messageTo" before opening LoginActivity.
    if (actionType == ActionType.LOGIN && TextUtils.equals(action.desc, "messageTo")) {
      messageTo();
    }
  }

  @OnClick({R.id.back, R.id.tv_profile, R.id.rtv_follow, R.id.rtv_message, R.id.iv_avatar})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        Navigation.findNavController(view).navigateUp();
        break;
      case R.id.tv_profile:
        Navigation.findNavController(this.view)
                .navigate(
                        R.id.action_personalHomePageFragment_to_userProfileFragment,
                        UserProfileFragment.newIntent(getContext(), uid));
        break;
      case R.id.rtv_follow:
        // Toggles on the current isIdol: 0 sends a follow and any other value an unfollow, each
        // with its own statistics event.
        if (isIdol == UNFOLLOW) {
          doFollow(FOLLOW);
          BuriedPointStatistics.get(getContext(), "10047", "个人主页关注点击量", 1)
                  .addParams("from", "个人主页")
                  .execute();
        } else {
          doFollow(UNFOLLOW);
          BuriedPointStatistics.get(getContext(), "10047", "个人主页取消关注点击量", 1)
                  .addParams("from", "个人主页")
                  .execute();
        }
        break;
      case R.id.iv_avatar:
        onAvatarClick();
        break;
      case R.id.rtv_message:
        // Logged-out users are sent to login, and the action is recorded so onRouterCallback can
        // call messageTo after login succeeds.
        if (!ApplicationEx.getInstance().isLogin()) { // 没有登录
          startActivity(new Intent(getContext(), LoginActivity.class));
          RouterUtil.setClickURI(this, new RouterAction(ActionType.LOGIN, "messageTo"));
          return;
        }
        messageTo();
        break;
      default:
        break;
    }
  }

  private void onAvatarClick() {
    if (!TextUtils.isEmpty(avatarUrl)) {
      Bundle bundle = ImageDetailFragmentMsg.newIntent(avatarUrl);
      Navigation.findNavController(view).navigate(R.id.imageDetailFragmentMsg, bundle);
    }
  }

  private void messageTo() { // 点击私信
    // Requests the chat channel (request 102); the conversation screen opens in onSuccess once the
    // id arrives.
    getChatUrl();
    BuriedPointStatistics.get(getContext(), "10046", "个人主页私信点击量", 1)
            .addParams("from", "个人主页")
            .execute();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal_home_page;
  }

  @Override
  protected void initData() {
    // getArguments must be non-null here; position defaults to -1 when absent.
    uid = getArguments().getString("uid");
    position = getArguments().getInt("position", -1);
    configImageLoader();
    // The first page uses the current time in milliseconds as its cursor, and LOAD also shows the
    // loading dialog that onFinish hides.
    getData(LoadType.LOAD, String.valueOf(System.currentTimeMillis()));
  }

  @Override
  protected void resumeInit(View root, Bundle savedInstanceState) {

  }

  @Override
  protected PersonalHomePagePresenterImpl getPresenter() {
    // The presenter reports back to this fragment through IPresenterNetCallback.
    return new PersonalHomePagePresenterImpl(getContext(), this);
  }

  @Override
  protected void initView(View root, Bundle savedInstanceState) {
    // Throws ClassCastException if the fragment is hosted by any other activity.
    mainActivity = (MainActivity) getActivity();
    initRecyclerView();

    appBar.addOnOffsetChangedListener(
            new AppBarLayout.OnOffsetChangedListener() {
              @Override
              public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Shows the solid title bar once the header has scrolled up past the middle of the
                // username line: with tvUsername top 300 and height 60, the title appears at an
                // offset of -270 or beyond and hides again below that.
                if (Math.abs(verticalOffset) >= tvUsername.getTop() - tvUsername.getHeight() / 2) {
                  llTitle.setBackgroundResource(R.color.colorPrimary);
                  tvTitle.setVisibility(View.VISIBLE);
                } else {
                  llTitle.setBackgroundResource(R.color.transparent);
                  tvTitle.setVisibility(View.GONE);
                }
              }
            });
  }

  @Override
  public void onNetStart(int requestId, Object... obj) {
  }

  @Override
  public void onSuccess(int requestId, String response, Object... obj) throws JSONException {
    String errNo;
    JSONObject jsonObject;
    switch (requestId) {
      case 101:
        jsonObject = new JSONObject(response);
        // getString throws JSONException when errNo is missing; this case does not catch it, so it
        // propagates out of onSuccess.
        errNo = jsonObject.getString("errNo");

        if ("0".equals(errNo)) {
          initHeader(jsonObject.getJSONObject("result"));
        } else {
          showToast(-1, "获取用户信息失败");
        }
        break;
      case 201:
        try {
          // obj[0] is expected to be the LoadType the request was made with, so one handler serves
          // both the first page and later pages.
          LoadType loadType = (LoadType) obj[0];
          jsonObject = new JSONObject(response);
          // A non-zero errNo ends paging, while a malformed body marks the load as failed.
          if (jsonObject.optInt("errNo") == 0) {
            List<PersonalHomePageEntity> homePageEntities =
                    GsonUtil.jsonToList(jsonObject.optString("result"), PersonalHomePageEntity.class);
            switch (loadType) {
              case LOAD:
                mPersonalAdapter.setNewData(homePageEntities);
                // A first page that does not fill the screen turns load-more off.
                mPersonalAdapter.disableLoadMoreIfNotFullPage();
                break;
              case MORE:
                mPersonalAdapter.notifyHasLoadMoreData(homePageEntities);
                break;
            }
          } else {
            mPersonalAdapter.loadMoreEnd();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          mPersonalAdapter.loadMoreFail();
        }
        break;
      case 206:
        // obj[0] is the follow value (0 or 1) that doFollow sent; the button already shows it, so
        // success only adjusts the fan count and failure reverts it.
        int follow = (Integer) obj[0];
        jsonObject = new JSONObject(response);
        errNo = jsonObject.optString("errNo");
        if ("0".equals(errNo)) {
          boolean result = jsonObject.optBoolean("result");
          if (result) {
            setUnFollowResult(follow);
            try {
              // The fan count is parsed from its label and moved by one, so "57" becomes "58" on
              // follow; a label shortened with 万 is not a number, so the count is left unchanged.
              int i = Integer.parseInt(tvFansNum.getText().toString());
              if (follow == UNFOLLOW) {
                tvFansNum.setText(String.valueOf(i - 1));
              } else if (follow == FOLLOW) {
                tvFansNum.setText(String.valueOf(i + 1));
              }
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          }
        } else {
          // Server refusal reverts the optimistic button change.
          doOnFollowFailed(follow);
        }
        break;

      case 102:
        jsonObject = new JSONObject(response);
        errNo = jsonObject.optString("errNo");
        if ("0".equals(errNo)) {
          // result holds the channel id; userId, toAvatar and username were set by initHeader,
          // which is why the message button stays disabled until then.
          String channel_id = jsonObject.optString("result");
          Bundle bundle = new Bundle();
          bundle.putString("touid", userId);
          bundle.putString("channel_id", channel_id);
          bundle.putString("toAvatar", toAvatar);
          bundle.putString("toName", username);
          Navigation.findNavController(view)
                  .navigate(R.id.action_personalHomePageFragment_to_conversationFragment, bundle);
        }
        break;
    }
  }

  @Override
  public void onFail(int requestId, Throwable t, Object... obj) {
    switch (requestId) {
      case 101:
      case 102:
        // getString needs an attached fragment, so the toast is skipped once the fragment is
        // detached.
        if (isAdded())
          showToast(getString(R.string.net_error));
        break;
      case 201:
        mPersonalAdapter.loadMoreFail();
        break;
      case 206:
        // Reverts the optimistic follow change made in doFollow.
        doOnFollowFailed((Integer) obj[0]);
        break;
    }
  }

  @Override
  public void onFinish(int requestId, Object... obj) {
    switch (requestId) {
      // Within this file the dialog is shown only by getData for the first post page.
      case 102:
      case 201:
        hideLoadDialog();
        break;
    }
  }

  // 刷新数据
  @Override
  public void onResume() {
    super.onResume();
    // MainActivity.resultBundle is static state on the activity; a row is removed only when result
    // is FOLLOW, index is not -1 and tag is "delete".
    if (!MainActivity.resultBundle.isEmpty()) {
      if (MainActivity.resultBundle.getInt("result") == FOLLOW) {
        int index = MainActivity.resultBundle.getInt("index", -1);
        String tag = MainActivity.resultBundle.getString("tag");
        if (!(index == -1) && TextUtils.equals(tag, "delete")) {
          mPersonalAdapter.remove(index);
        }
      }
    }
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(
            new DividerItemDecoration(getContext())
                    .setRecyclerViewPadding(0, 10, 0, 0)
                    .setDividerSpace(1d));
    mPersonalAdapter = new PersonalHomePageAdapter();
    recyclerView.setAdapter(mPersonalAdapter);
    mPersonalAdapter.setOnItemClickListener(this);
    mPersonalAdapter.setOnLoadMoreListener(this, recyclerView);
    mPersonalAdapter.setOnItemChildClickListener(this);
    // Starts the header request (101) as part of list setup.
    setupHeadView();

    // The observer receives the adapter's data-change notifications together with the empty view
    // and the list.
    mObserver = new EmptyAdapterObserver(mPersonalAdapter, empty, recyclerView);
    mPersonalAdapter.registerAdapterDataObserver(mObserver);

    // Disabled until initHeader enables them, so follow and message cannot run before userId,
    // username and toAvatar are filled.
    tvProfile.setEnabled(false);
    rtvFollow.setEnabled(false);
    rtvMessage.setEnabled(false);
  }

  private void configImageLoader() {
    config = new ZLImageLoader.LoaderConfig();
    // Both the placeholder and the error image are the default avatar.
    config.defaultResId = R.drawable.avatar;
    config.errorResId = R.drawable.avatar;
  }

  private void setupHeadView() {
    getUserHeader();
  }

  private void initHeader(JSONObject user) {
    if (user != null) {

      tvProfile.setEnabled(true);
      rtvFollow.setEnabled(true);
      rtvMessage.setEnabled(true);

      // VIP users ("is_vip" equal to "1") get the crown and a khaki colour scheme on the header,
      // texts and button outlines.
      if ("1".equals(user.optString("is_vip"))) {
        ivCrowon.setVisibility(View.VISIBLE);
        llHeader.setBackgroundResource(R.color.colorBgKhaki);
        line.setBackgroundResource(R.color.fontColorKhaki);
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorF2));
        tvUserInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        tvFansHint.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        tvPostHint.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        rtvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        rtvMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        tvProfile.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));

        tvProfile
                .getDelegate()
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        rtvFollow
                .getDelegate()
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
        rtvMessage
                .getDelegate()
                .setStrokeColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
      }

      // Kept for onAvatarClick, which opens the full-size image.
      avatarUrl = user.optString("avatar");

      ZLImageLoader.getInstance().displayImage(
              getContext(),
              user.optString("avatar"),
              ivAvatar,
              config);
      username = user.optString("username");
      String avatar = user.optString("avatar");
      tvUsername.setText(user.optString("username"));
      tvTitle.setText(user.optString("username"));
      tvUsername.setVisibility(View.VISIBLE);
      userId = user.optString("uid");
      toAvatar = avatar;
      StringBuilder userInfo = new StringBuilder();
      String area = user.optString("province");
      String specialty = user.optString("specialty");
      // The info line is the area, then " | " and the specialty when present; an empty area shows
      // 未知 (unknown), giving "Hubei | Physics" or just "未知".
      userInfo.append(TextUtils.isEmpty(area) ? "未知" : area);
      if (!TextUtils.isEmpty(specialty)) {
        userInfo.append(" | ");
        userInfo.append(specialty);
      }
      tvUserInfo.setText(userInfo.toString());
      // Counts longer than four digits drop the last four and append 万 (ten thousand), truncating:
      // "123456" shows "12万".
      if (user.optString("fansnum").length() > 4) { //粉丝数大于万时显示n万
        tvFansNum.setText(user.optString("fansnum").substring(
                0, user.optString("fansnum").length() - 4) + "万");
      } else {
        tvFansNum.setText(user.optString("fansnum"));
      }
      tvPostNum.setText(user.optString("threadnum"));
      // An isidol of 1 shows 已关注 (following); any other value shows 关注 (follow).
      isIdol = user.optInt("isidol");
      if (isIdol == 1) {
        rtvFollow.setText("已关注");
      } else {
        rtvFollow.setText("关注");
      }

      // On the user's own page the follow and message row is hidden.
      if (TextUtils.equals(uid, ApplicationEx.getInstance().getUid())) {   // 对方是自己
        layoutButton.setVisibility(View.GONE);
      } else {
        layoutButton.setVisibility(View.VISIBLE);
      }
    }
  }

  private void getData(LoadType loadType, String create_time) {
    // Only the first page shows the loading dialog.
    if (loadType == LoadType.LOAD) showLoadDialog();
    mPresenter.getData(
            loadType, create_time, uid, 201, this);
  }

  private void getUserHeader() {
    mPresenter.getUserHeader(
            uid, 101, PersonalHomePageFragment.this);
  }

  /**
   * Logged-out users are sent to login with no state change. Otherwise isIdol and the label flip
   * before the request so the button responds at once; doOnFollowFailed undoes this.
   */
  private void doFollow(int follow) {
    if (!ApplicationEx.getInstance().isLogin()) {
      startActivity(new Intent(getContext(), LoginActivity.class));
      return;
    }
    if (follow == UNFOLLOW) {
      isIdol = UNFOLLOW;
      rtvFollow.setText("关注");
    } else if (follow == FOLLOW) {
      isIdol = FOLLOW;
      rtvFollow.setText("已关注");
    }

    mPresenter.doFollow(
            follow, uid, 206, PersonalHomePageFragment.this);
  }
  
  private void getChatUrl() {
    mPresenter.getChatUrl(userId, 102, this);
  }

  /**
   * Shares request id 102 with getChatUrl, so its response goes to the same conversation-opening
   * branch in onSuccess.
   */
  private void getChannelId() {
    mPresenter.getChannelId(userId, 102, this);
  }

  /**
   * Restores the state from before doFollow: a failed unfollow shows followed again, and a failed
   * follow shows not followed.
   */
  private void doOnFollowFailed(int follow) {
    if (follow == UNFOLLOW) {
      isIdol = FOLLOW;
      rtvFollow.setText("已关注");
    } else if (follow == FOLLOW) {
      isIdol = UNFOLLOW;
      rtvFollow.setText("关注");
    }
  }

  private void setUnFollowResult(int follow) {
    Intent intent = new Intent();
    if (follow == UNFOLLOW) {
      if (position != -1) {
        intent.putExtra("deletePosition", position);
        return;
      }
    }
    intent.putExtra("deletePosition", -1);
  }
}
