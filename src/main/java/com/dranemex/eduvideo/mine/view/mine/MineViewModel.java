/*
 * Backs the user-center screen with observable fields for the profile, VIP status, gift images,
 * newbie-task prompt and menu, plus one-shot UI events the view observes. Profile and menu data
 * arrive in two stages: the copy cached in MMKV is published first, then the MineModel network
 * result replaces it, and non-empty results are written back to the cache. An RxBus subscription
 * clears the profile on message 10011 and reloads the profile and VIP cards on 1007 or 1009. A
 * 2001 failure from the profile, VIP or newbie request runs clearAppData, which posts 10011
 * itself, so that subscription also resets the fields. Click commands dispatch on the clicked
 * view's tag string to open login, settings or web pages, or to fire UI events.
 */
package com.dranemex.eduvideo.mine.view.mine;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.mine.config.MineConfig;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.setting.SettingActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.mine.UploadImageBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.GiftsBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MineMenuBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewMineTabDataBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewbieTaskBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Every network call goes through the inherited model field and reports back through an
 * OkHttpCallBack with onSuccess or onFail.
 */
public class MineViewModel extends BaseViewModel<MineModel> {

    //用户的信息
    public ObservableField<UserInfoBean.ResultBean> data = new ObservableField<>();
    /**
     * Starts as an empty MineMenuBean so bindings have a value before getMenuTabData runs; that
     * method later replaces it with its own shared mineMenuBean instance.
     */
    public ObservableField<MineMenuBean> mMenuData = new ObservableField<>(new MineMenuBean());
    public ObservableField<VipCollectionBean.ResultBean> mVipCollectionList = new ObservableField<>();
    public ObservableInt topNum = new ObservableInt(5);
    private Disposable mSubscription;
    /**
     * Object read by the click handlers; set from the cache or from the network, and nulled on
     * logout. A network profile without a uid does not replace it.
     */
    public UserInfoBean.ResultBean mUserInfo;
    /**
     * isVip and vipLevel are parsed from the profile's string fields; both fall back to 0 on
     * logout.
     */
    public ObservableInt isVip = new ObservableInt(0);
    public ObservableInt vipLevel = new ObservableInt(0);
    /**
     * Hidden until getNewbieTask finds the first task incomplete, and hidden again once setting a
     * new avatar succeeds.
     */
    public ObservableInt mNewbieTaskVisible = new ObservableInt(View.GONE);
    /**
     * Default text, replaced by getNewbieTask with the task's own score and score name.
     */
    public ObservableField<String> mNewbieTaskContent = new ObservableField<>("点此更换用户头像，立刻获得500学习币");
    //更新的头像
    public String mAvatarUrl;

    public MineViewModel(Application application, MineModel model) {
        super(application, model);
    }

    /**
     * A null or empty URL is ignored; otherwise it is wrapped in OpenParamsBean and opened in the
     * web view activity.
     */
    public void startJsActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OpenParamsBean openParamsBean = new OpenParamsBean();
        openParamsBean.setUrl(url);
        OpenWebViewActivity.open(mContext, openParamsBean);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Observed on the main thread, so the field resets and follow-up requests run there
        // whatever thread posted the message.
        mSubscription = RxBus.getDefault()
                .toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // clearAppData also posts 10011, so a forced logout after a 2001 response
                    // resets the fields through this branch.
                    if (message.getId() == 10011) {//用户退出登录
                        data.set(null);
                        mUserInfo = null;
                        isVip.set(0);
                        vipLevel.set(0);
                    } else if (message.getId() == 1007 || message.getId() == 1009) {//刷新个人信息
                        Logger.v( "刷新个人信息");
                        getUserHeader();
                        getVipCardCollection();
                    }
                });
        // Registered with RxSubscriptions so removeRxBus can take it out again.
        RxSubscriptions.add(mSubscription);
    }


    @Override
    public void removeRxBus() {
        // After the first call the field is null, so repeated calls do nothing.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            RxSubscriptions.remove(mSubscription);
            mSubscription.dispose();
            mSubscription = null;
        }
    }

    /**
     * Set by the "goLogin" click and consumed once by loginUpdateUserHeader.
     */
    public boolean isLoginClick = false;

    /**
     * 点击登录后跳转自己的用户中心时，刷新数据
     */
    public void loginUpdateUserHeader() {
        // Cleared before fetching, so later returns to the screen do not refetch unless login is
        // tapped again.
        if (isLoginClick) {
            isLoginClick = false;
            getUserHeader();
        }
    }

    /**
     * 获取个人用户信息
     */
    public void getUserHeader() {
        try {
            // The whole method depends on a cached profile: with nothing stored under
            // KEY_USER_INFO, no request is sent and the refresh event never fires.
            String result = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
            if (result != null) {
                // The cached JSON is shown at once so the screen is filled while the request runs;
                // mUserInfo is assigned even when parsing gives null.
                UserInfoBean.ResultBean resultBean = GsonUtils.fromLocalJson(result, UserInfoBean.ResultBean.class);
                mUserInfo = resultBean;
                if (resultBean != null) {
                    //本地的值
                    data.set(resultBean);
                    if (!TextUtils.isEmpty(mUserInfo.getIs_vip()))
                        if (isVip != null) {
                            // A non-numeric value makes parseInt throw; the outer catch logs it,
                            // and the network request below is then never sent.
                            isVip.set(Integer.parseInt(mUserInfo.getIs_vip()));
                        }
                    if (!TextUtils.isEmpty(mUserInfo.getVip_level())) {
                        vipLevel.set(Integer.parseInt(mUserInfo.getVip_level()));
                    }
                }
                //网络请求
                model.getUserInfo(new OkHttpCallBack<UserInfoBean.ResultBean>() {
                    @Override
                    public void onSuccess(UserInfoBean.ResultBean userInfoBean) {
                        // Fired on both success and failure so the view can end its refresh state
                        // either way.
                        mUi.refresh.setValue(true);
                        if (userInfoBean != null) {
                            // A response without a uid is neither saved nor adopted; data is then
                            // set to the previously held profile.
                            if (!TextUtils.isEmpty(userInfoBean.getUid())) {
                                saveUserInfo(userInfoBean);
                                mUserInfo = userInfoBean;
                            }
                            data.set(mUserInfo);
                            // Up to four gift images are copied by index, and slots past the list
                            // size keep their old value. For example, a two-item list fills gift1
                            // and gift2 and leaves gift3 and gift4 unchanged.
                            if (mUserInfo.getGift() != null) {
                                if (mUserInfo.getGift().size() > 0) {
                                    gift1.set(mUserInfo.getGift().get(0).getImg());
                                }
                                if (mUserInfo.getGift().size() > 1) {
                                    gift2.set(mUserInfo.getGift().get(1).getImg());
                                }
                                if (mUserInfo.getGift().size() > 2) {
                                    gift3.set(mUserInfo.getGift().get(2).getImg());
                                }
                                if (mUserInfo.getGift().size() > 3) {
                                    gift4.set(mUserInfo.getGift().get(3).getImg());
                                }
                            }

                            if (!TextUtils.isEmpty(mUserInfo.getIs_vip()))
                                if (isVip != null) {
                                    isVip.set(Integer.parseInt(mUserInfo.getIs_vip()));
                                }
                            if (!TextUtils.isEmpty(mUserInfo.getVip_level())) {
                                vipLevel.set(Integer.parseInt(mUserInfo.getVip_level()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // 2001 logs the user out and opens login; the refresh event still fires
                        // afterwards.
                        if (code == 2001) {
                            clearAppData();
                        }
                        mUi.refresh.setValue(true);
                    }
                });
            }
        } catch (Exception exception) {
            Logger.e("错误：" + exception.getMessage());
        }

    }

    public ObservableInt taskVisibility = new ObservableInt(View.GONE);

    /**
     * 获取VIP特权
     */
    public void getVipCardCollection() {
        // On success setVipCard fires even when the body is null; on failure no event fires, and
        // codes other than 2001 show a toast.
        model.getVipCardCollection(new OkHttpCallBack<VipCollectionBean>() {
            @Override
            public void onSuccess(VipCollectionBean vipCollectionBean) {
                if (vipCollectionBean != null) {
                    mVipCollectionList.set(vipCollectionBean.getResult());
                }
                mUi.setVipCard.setValue(true);

            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (code == 2001) {
                    clearAppData();
                } else {
                    showToast(0, errorMsg);
                }
            }
        });
    }

    /**
     * 获取新手任务
     */
    public void getNewbieTask() {
        model.getNewbieTask(new OkHttpCallBack<NewbieTaskBean>() {
            @Override
            public void onSuccess(NewbieTaskBean newbieTaskBean) {
                // Hidden first, so a missing, empty or completed task list leaves the prompt
                // hidden; only the first task is checked. For example, is_complete "0" with score
                // "500" and score name "学习币" produces the same text as the default.
                mNewbieTaskVisible.set(View.GONE);
                if (newbieTaskBean != null && newbieTaskBean.getResult() != null) {
                    List<NewbieTaskBean.Result.Tasklist> tasklists = newbieTaskBean.getResult().getTasklist();
                    if (tasklists != null && tasklists.size() > 0) {
                        NewbieTaskBean.Result.Tasklist item = tasklists.get(0);
                        if ("0".equals(item.getIs_complete())) {
                            //任务没做完
                            mNewbieTaskVisible.set(View.VISIBLE);
                            mNewbieTaskContent.set("点此更换用户头像，立刻获得" + item.getScore() + item.getScoreName());
                        }
                    }
                }
                // Fires the same setVipCard event as getVipCardCollection.
                mUi.setVipCard.setValue(true);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (code == 2001) {
                    clearAppData();
                } else {
                    showToast(0, errorMsg);
                }
            }
        });
    }

    /**
     * 退出登录：清除推送别名和cookie，通知退出，跳转到登录界面
     */
    private void clearAppData() {
        Random random = new Random();
        // A random int from 0 to 9998 is passed as the sequence argument of deleteAlias.
        int i = random.nextInt(9999);
        JPushInterface.deleteAlias(getApplication(), i);//清除推送别名
        // The login state is cleared before 10011 is posted, so subscribers, including this one,
        // reset their fields.
        AppOpenUtil.exitLogin();
        RxBusMessage<Object> busMessage = new RxBusMessage<>();
        busMessage.setId(10011);
        RxBus.getDefault().post(busMessage);
        //清除cookie
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        //跳转到登录界面
        LoginActivity.open(mContext);
    }

    /**
     * 客服链接和任务中心链接
     */
    private String msgUrl, taskLink;

    /**
     * 获取跳转的链接
     */
    public void getLink() {
        // Failures are ignored, so msgUrl and taskLink keep their earlier values (null at first)
        // and the goKeFu and goTask clicks do nothing. The links are also stored in MMKV, but
        // these fields are never read back from there.
        model.getLink(new OkHttpCallBack<MineTabDataBean>() {
            @Override
            public void onSuccess(MineTabDataBean mineTabDataBean) {
                MineTabDataBean.ResultBean result = mineTabDataBean.getResult();
                if (result != null) {
                    msgUrl = result.getServices_link();
                    MMKV.defaultMMKV().putString("msgUrl", msgUrl);

                    taskLink = result.getNewTask();
                    MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_TASK_CENTER_URL, taskLink);
                    // The task entry is shown only when a task-center link came back.
                    if (!TextUtils.isEmpty(taskLink)) {
                        taskVisibility.set(View.VISIBLE);
                    } else {
                        taskVisibility.set(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }

    /**
     * One instance is shared by both callbacks and by every call, which update its header and
     * content lists in place.
     */
    private MineMenuBean mineMenuBean = new MineMenuBean();
    /**
     * Both flags are reset at the start of each call, and each success sets its own. Whichever
     * success comes second publishes: if content arrives first, nothing is published until the
     * header success sets both flags.
     */
    private boolean isLoadOkForCotent = false;
    private boolean isLoadOkForHeader = false;

    /**
     * 获取功能菜单数据
     *
     * @param contentTabId 内容菜单的id
     * @param headerTabId  头部菜单的id
     */
    public void getMenuTabData(String contentTabId, String headerTabId) {
        isLoadOkForCotent = false;
        isLoadOkForHeader = false;

        //先读取本地的
        String menuHeaderStr = MMKV.defaultMMKV().getString(MineConfig.KeyConfig.KEY_MENU_TAB_INFO_HEADER, null);
        String menuContentStr = MMKV.defaultMMKV().getString(MineConfig.KeyConfig.KEY_MENU_TAB_INFO_CONTENT, null);
        if (menuHeaderStr != null) {
            List<TabBeanNew> headerItem = new Gson().fromJson(menuHeaderStr, new TypeToken<List<TabBeanNew>>() {
            }.getType());
            mineMenuBean.setHeader(headerItem);
        }
        if (menuContentStr != null) {
            List<TabBeanNew> contentItem = new Gson().fromJson(menuContentStr, new TypeToken<List<TabBeanNew>>() {
            }.getType());
            mineMenuBean.setContent(contentItem);
        }
        mMenuData.set(mineMenuBean);
        //本地数据加载完毕
        mUi.menuDataLoadOk.setValue(true);


        model.getTabInfo(contentTabId, new OkHttpCallBack<NewMineTabDataBean>() {
            @Override
            public void onSuccess(NewMineTabDataBean mineTabDataBean) {
                isLoadOkForCotent = true;
                List<TabBeanNew> mine = mineTabDataBean.getResult();
                // A null or empty result keeps the cached list and leaves the stored copy
                // unchanged.
                if (mine != null && mine.size() > 0) {
                    MMKV.defaultMMKV().putString(MineConfig.KeyConfig.KEY_MENU_TAB_INFO_CONTENT, GsonUtils.toJson(mine));
                    mineMenuBean.setContent(mine);
                }

                if (isLoadOkForHeader && isLoadOkForCotent) {
                    mMenuData.set(mineMenuBean);
                    mUi.menuDataLoadOk.setValue(true);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // A failure publishes the current menu at once, whatever state the other request
                // is in, so menuDataLoadOk can fire several times in one call. Code 9999 shows no
                // toast.
                mMenuData.set(mineMenuBean);
                mUi.menuDataLoadOk.setValue(true);
                if (code != 9999) {
                    showToast(0, errorMsg);
                }
            }
        });

        model.getTabInfo(headerTabId, new OkHttpCallBack<NewMineTabDataBean>() {
            @Override
            public void onSuccess(NewMineTabDataBean mineTabDataBean) {
                isLoadOkForHeader = true;
                List<TabBeanNew> mine = mineTabDataBean.getResult();
                if (mine != null && mine.size() > 0) {
                    // The header list is cached under its own key, separate from the content list.
                    MMKV.defaultMMKV().putString(MineConfig.KeyConfig.KEY_MENU_TAB_INFO_HEADER, GsonUtils.toJson(mine));
                    mineMenuBean.setHeader(mine);
                }

                if (isLoadOkForHeader && isLoadOkForCotent) {
                    mMenuData.set(mineMenuBean);
                    mUi.menuDataLoadOk.setValue(true);

                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                mMenuData.set(mineMenuBean);
                mUi.menuDataLoadOk.setValue(true);
                if (code != 9999) {
                    showToast(0, errorMsg);
                }

            }
        });

    }

    /**
     * Empty until getUserHeader fills them from the profile's gift list.
     */
    public ObservableField<String> gift1 = new ObservableField<>("");
    public ObservableField<String> gift2 = new ObservableField<>("");
    public ObservableField<String> gift3 = new ObservableField<>("");
    public ObservableField<String> gift4 = new ObservableField<>("");

    /**
     * 点击跳转礼品对应的详情
     */
    public BindingCommand<View> goGiftDetail = new BindingCommand<View>(view -> {
        // The view tag "0" to "3" picks the gift index. Nothing happens without a profile or gift
        // list, or when the index is past the list size. The tracking event is sent whenever a
        // list exists, before the index is checked.
        List<GiftsBean> list = mUserInfo == null ? null : mUserInfo.getGift();
        if (list == null) {
            return;
        }
        BuriedPointStatistics.get(mContext, "10094", "礼品兑换", 1).addParams("from", "我的页面").execute();
        switch (view.getTag().toString()) {
            case "0":
                if (list.size() > 0) {
                    startJsActivity(list.get(0).getUrl());
                }
                break;
            case "1":
                if (list.size() > 1) {
                    startJsActivity(list.get(1).getUrl());
                }
                break;
            case "2":
                if (list.size() > 2) {
                    startJsActivity(list.get(2).getUrl());
                }
                break;
            case "3":
                if (list.size() > 3) {
                    startJsActivity(list.get(3).getUrl());
                }
                break;
        }
    });

    /**
     * 界面变化的观察对象
     */
    public UIChangeObservable mUi = new UIChangeObservable();

    /**
     * 更新头像
     *
     * @param file 头像图片文件
     */
    public void updateAvatar(File file) {
        // Two steps: the file is uploaded to get a URL, then that URL is bound to the account. The
        // local profile and the setAvatar event are updated before the bind is confirmed.
        model.updateAvatar(file, new OkHttpCallBack<UploadImageBean>() {
            @Override
            public void onSuccess(UploadImageBean uploadImageBean) {
                if (!TextUtils.isEmpty(uploadImageBean.getUrl())) {
                    mAvatarUrl = uploadImageBean.getUrl();
                    // Changes the held profile object in place; mUserInfo sees the change only
                    // when it is the same object.
                    data.get().setAvatar(uploadImageBean.getUrl());
                    mUi.setAvatar.setValue(true);

                    if (!TextUtils.isEmpty(uploadImageBean.getUrl())) {
                        model.setAvatar(uploadImageBean.getUrl(), new OkHttpCallBack<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                showToast(1, "更换头像成功");
                                // Hides the newbie prompt, whose text asks the user to change
                                // their avatar.
                                mNewbieTaskVisible.set(View.GONE);
                            }

                            @Override
                            public void onFail(int code, String errorMsg) {
                                showToast(0, errorMsg);
                                // Reloads the profile so data shows the server's avatar again
                                // after the bind fails.
                                getUserHeader();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Code 9999 fails silently, as in the menu requests.
                if (code != 9999) {
                    showToast(0, errorMsg);
                }
            }
        });
    }

    //点击跳转到相应的界面
    public BindingCommand<View> otherClick = new BindingCommand<>(view -> {
        // Tags that match no case are ignored.
        String tag = view.getTag().toString();
        switch (tag) {
            case "goLogin"://登录
                // Marks the login so loginUpdateUserHeader refetches the profile when the screen
                // is shown again.
                isLoginClick = true;
                startActivity(LoginActivity.class);
                break;
            case "goSetting"://点击设置，跳到设置界面
                startActivity(SettingActivity.class);
                BuriedPointStatistics.get(mContext, "10096", "设置", 1).addParams("from", "我的页面").execute();
                break;
            case "ediAvatar":
                // Avatar editing is offered only when the user info has a uid; the view handles
                // the updateAvatar event.
                if (!TextUtils.isEmpty(getUserInfo().getUid())) {
                    mUi.updateAvatar.setValue(true);
                }
                break;
            case "goBuyVip":
                //购买会员
                BuriedPointStatistics.get(mContext, "10101", "购买会员", 1).addParams("from", "我的页面").execute();
                if (mUserInfo != null) {
                    startJsActivity(mUserInfo.getBuyVipUrl());
                }
                break;
            case "goCallPhone"://拨打电话
                mUi.callPhone.setValue(true);
                break;
            case "goKeFu"://点击有问题联系客服，跳到H5 的界面
                // msgUrl comes only from getLink, so this does nothing until that request has
                // succeeded.
                if (!TextUtils.isEmpty(msgUrl)) {
                    startJsActivity(msgUrl);
                }
                break;
            case "goGiftList"://跳转到礼品兑换列表界面
                BuriedPointStatistics.get(mContext, "10094", "礼品兑换", 1).addParams("from", "我的页面").execute();
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getGiftUrl())) {
                    startJsActivity(mUserInfo.getGiftUrl());
                }
                break;
            case "goTask"://跳转到任务中心界面
                BuriedPointStatistics.get(mContext, "10109", "任务中心", 1).addParams("from", "我的页面").execute();
                // taskLink also comes only from getLink.
                if (!TextUtils.isEmpty(taskLink)) {
                    startJsActivity(taskLink);
                }
                break;
            case "goVipSpecial"://点击VIP 特权跳转到对应的H5界面
                // Opens a fixed address that does not depend on the profile or on
                // mVipCollectionList.
                startJsActivity("https://m.mine-center.example/ucenter/collecttopic");
                break;
        }
    });


    /**
     * 封装一个界面发生改变的观察者
     */
    public static class UIChangeObservable {
        //更新头像
        public SingleLiveEvent<Boolean> updateAvatar = new SingleLiveEvent<>();
        //头像
        public SingleLiveEvent<Boolean> setAvatar = new SingleLiveEvent<>();
        //拨打电话
        public SingleLiveEvent<Boolean> callPhone = new SingleLiveEvent<>();
        //刷新是否关闭
        public SingleLiveEvent<Boolean> refresh = new SingleLiveEvent<>();

        /**
         * Fires once the cached menu is published, then again after network publication or a
         * failure.
         */
        public SingleLiveEvent<Boolean> menuDataLoadOk = new SingleLiveEvent<>();
        /**
         * Fired by both getVipCardCollection and getNewbieTask.
         */
        public SingleLiveEvent<Boolean> setVipCard = new SingleLiveEvent<>();
    }
}
