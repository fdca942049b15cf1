/*
 * Shows the list of subjects, lets the user pick one entry and then moves on to the next screen.
 * The list comes first from the MMKV cache and otherwise from the view model, whose loadingOk
 * event refills mDataList and rebuilds the adapter; pull-to-refresh fetches it again the same way.
 * A pick saves the id and name through AppOpenUtil, posts an RxBus message with id 1000, writes
 * the fid and Fname WebView cookies and reports the interest point to the server. Back and the
 * top-bar left button share one rule: while no subject is stored, two presses within three seconds
 * exit the app.
 */
package com.dranemex.eduvideo.main.ui.choose_subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MainActivityChooseSubjectBinding;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.main.application.MainViewModelFactory;
import com.dranemex.eduvideo.main.config.MainConfig;
import com.dranemex.eduvideo.main.ui.choose_subject.adapter.ChooseSubjectAdapter;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.BaseBean;
import com.dranemex.eduvideo.network.bean.main.ChildBean;
import com.dranemex.eduvideo.network.bean.main.MajorBeanNew;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseSubjectActivity extends BaseActivity<MainActivityChooseSubjectBinding, ChooseSubjectViewModel> {
    private ChooseSubjectAdapter chooseSubjectAdapter;
    /**
     * Set from the "params" extra; true sends the user on to UpdateAvatarActivity after a pick
     * instead of to MainActivity.
     */
    private boolean isReg = false;

    private List<MajorBeanNew.ResultEntity> mDataList = new ArrayList<>();
    /**
     * Time of the last exit-warning press; starting at 0 makes the first press always warn, since
     * the current time minus 0 exceeds 3000 ms.
     */
    public long exitTime = 0;

    public static void open(Context context, Boolean isReg){
        Intent intent = new Intent(context, ChooseSubjectActivity.class);
        intent.putExtra("params", isReg);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity, such as
        // the Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                // A missing extra reads as false, so a plain open follows the non-registration
                // flow.
                isReg = bundle.getBoolean("params");
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity_choose_subject;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChooseSubjectViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(this.getApplication(),new ChooseSubjectModel());
        return new ViewModelProvider(this, factory).get(ChooseSubjectViewModel.class);
    }

    @Override
    public void initData() {
        // Cached list written by ChooseSubjectViewModel.getCategoryList; when it is present and
        // parses, no request runs until the user pulls to refresh.
        String data = MMKV.defaultMMKV().getString(MainConfig.KeyConfig.KEY_MAIN_CHOOSE_SUBJECT_DATA_NEW, null);
        if (!TextUtils.isEmpty(data)){
            MajorBeanNew info = GsonUtils.fromJson(data, MajorBeanNew.class);
            if (info!= null){
                mDataList.clear();
                mDataList.addAll(info.getResult());
                setAdapter();
            }else {
                viewModel.getMainMenuData();
            }
        }else {
            viewModel.getMainMenuData();
        }

        // Only pull-to-refresh is used; the list is loaded whole and never paged.
        binding.smartRefresh.setEnableLoadMore(false);

        initListener();

    }

    private void setAdapter(){
        // Each load builds a fresh adapter and click handler over the current mDataList.
        chooseSubjectAdapter = new ChooseSubjectAdapter(R.layout.main_choose_subject_item);

        chooseSubjectAdapter.setNewData(mDataList);

        binding.recyclerView.setAdapter(chooseSubjectAdapter);

        chooseSubjectAdapter.setOnItemClick((item, position) -> {
            // Only child entries react to clicks; any other item type is ignored.
            if (item instanceof MajorBeanNew.ResultEntity.ChildrenEntity){
                ChildBean model = new ChildBean();
                MajorBeanNew.ResultEntity.ChildrenEntity childrenEntity = (MajorBeanNew.ResultEntity.ChildrenEntity) item;
                model.fid = childrenEntity.getId();
                model.nickname = childrenEntity.getCategory_name();
                RxBusMessage rxBusMessage = new RxBusMessage();
                // Subscribers receive id 1000 with a ChildBean that carries the chosen fid and
                // nickname.
                rxBusMessage.setId(1000);
                setCookies(this,model.fid + "",model.nickname);
                rxBusMessage.setMessage(model);
                RxBus.getDefault().post(rxBusMessage);
                BuriedPointStatistics.get(this, "10002", "切换专业成功量", 1).execute();

                // -1 means no subject was stored yet, so a first-ever pick is reported to the
                // server; this check has to run before insertOrUpdateFid below, or it would never
                // see -1.
                if (AppOpenUtil.selectFid() == -1){
                    setInterestPoint(model.fid + "");
                }
                AppOpenUtil.insertOrUpdateFid(model.fid);
                AppOpenUtil.insertOrUpdateFname(model.nickname);
                //注册上报兴趣点
                if (isReg){
                    setInterestPoint(model.fid + "");
                    try {
                        // For fid 12 and name Math the stored value is {"fid":12,"fname":"Math"}.
                        JSONObject jsonObject = new JSONObject();
                        //注册的话将fid和fname拼接进去
                        jsonObject.put("fid",model.fid);
                        jsonObject.put("fname",model.nickname);
                        MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_INTERSET_POINT, jsonObject.toString());
                    }catch (JSONException e){
                        throw new RuntimeException(e);
                    }
                    startActivity(UpdateAvatarActivity.class);
                    finish();
                }else {
                    // Outside registration, closing this screen returns to an existing
                    // MainActivity; if there is none, a new one is opened first.
                    if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                        finish();
                    } else {
                        MainActivity.open(this, null);
                        finish();
                    }
                }

            }
        });
    }

    //上报兴趣点
    private void setInterestPoint(String fid){
        // Both callbacks are empty, so the server's answer, success or failure, is neither shown
        // nor retried.
        viewModel.setCategory(fid, new OkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onFail(int status, String msg) {

            }
        });
    }



    //设置Cookies
    public void setCookies(Context context, String fid, String fname) {
        List<Cookie> cookies = new ArrayList<>();
        // URL-encoding turns spaces and non-ASCII characters in the name into escapes that a
        // cookie value can hold.
        String encodingName = EncodeUtils.urlEncode(fname);
        Cookie fidCookie = new Cookie.Builder()
                .name("fid")
                .value(fid)
                .domain("m.learning.example")
                .path("/")
                .build();

        // 创建 fname cookie
        Cookie fnameCookie = new Cookie.Builder()
                .name("Fname")
                .value(encodingName)
                .domain("m.learning.example")
                .path("/")
                .build();

        cookies.add(fidCookie);
        cookies.add(fnameCookie);


        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared before the new fid and Fname cookies are written.
        cookieManager.removeSessionCookie();
        CookieSyncManager.createInstance(context);
        cookieManager.setAcceptCookie(true);
        String domain = getDomain("m.learning.example");
        cookieManager.getCookie(domain);
        if (!cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                // Each okhttp Cookie is passed in string form, name=value followed by its domain
                // and path attributes, and the store is synced after every write.
                cookieManager.setCookie("m.learning.example", cookie.toString());
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    private static String getDomain(String url) {
        //去掉协议头，只保留主机部分
        String domain = url.replace("http://", "").replace("https://", "");
        if (domain.contains("/")) {
            return domain.substring(0, domain.indexOf(47));
        } else
            return domain;

    }



    private void initListener(){
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                // Same exit rule as onBackPressed; once a subject is stored, the button just
                // closes this screen.
                if (AppOpenUtil.selectFid() == -1){
                    //三秒内再按一次退出程序
                    if (System.currentTimeMillis() - exitTime > 3000){
                        viewModel.showToast("未选择科目,再按一次关闭程序!");
                        exitTime = System.currentTimeMillis();
                    }else {
                        AppUtils.exitApp();
                    }
                }else {
                    finish();
                }
            }

            @Override
            public void onClickRightButton() {

            }
        });

        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Fetches both the category list and the main menu; the spinner stops when
                // loadingOk fires.
                viewModel.getMainMenuData();
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires only for a non-empty result from getCategoryList; the list is replaced wholesale
        // and the adapter rebuilt.
        viewModel.mUIChangeObservable.loadingOk.observe(this, v->{
            binding.smartRefresh.finishRefresh(true);
            mDataList.clear();
            mDataList.addAll(v);
            setAdapter();
        });

    }

    @Override
    public void onBackPressed() {
        if (AppOpenUtil.selectFid() == -1){
            //三秒内再按一次退出程序
            if (System.currentTimeMillis() - exitTime > 3000){
                viewModel.showToast("未选择科目,再按一次关闭程序!");
                exitTime = System.currentTimeMillis();
            }else {
                AppUtils.exitApp();
            }
        }else {
            // With a subject stored, back behaves normally.
            super.onBackPressed();
        }
    }
}
