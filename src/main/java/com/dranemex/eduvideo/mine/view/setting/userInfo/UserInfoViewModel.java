/*
 * Loads a user's profile form plus three lookup lists (education levels, majors, and a
 * province/city/district tree), and turns each form entry into display text and picker positions
 * once all four have arrived. getRegisterUserInfo resets four flags and starts all four requests;
 * each success callback sets its flag, and whichever finds all four set calls handleData and fires
 * loadOk. The click command checks required entries and posts the form for saving. An RxBus
 * listener writes text coming back from the edit screen into handleItemBean, a public field this
 * class never assigns, so the view has to set it first.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.CityBean;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.ZyBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.EduBackBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserRegisterInfo;
import com.dranemex.eduvideo.network.bean.mine.user_info.WorkYearBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserInfoViewModel extends BaseViewModel<UserInfoModel> implements IUserInfoContractView.IViewModel {
    /**
     * Filled by handleData with five fixed options whose value strings are "0" to "4", matched
     * against the value of a type "13" entry.
     */
    public List<WorkYearBean> mWorkYearList = new ArrayList();
    /**
     * mSheng and mCountryCityList get one entry per province that has both id and name, in the
     * same order; countryCitySiteList gets one only when that province's children arrive as a map.
     */
    public List<ZyBean> mSheng = new ArrayList();//省
    public List<List<ZyBean>> mCountryCityList = new ArrayList();//市
    public List<List<List<ZyBean>>> countryCitySiteList = new ArrayList();//区
    /**
     * Raw province response, replaced on each successful address load and walked by handleData.
     */
    public List<AddressInfoBean.ResultBean> addressList = new ArrayList();//省市区

    /**
     * Flat list of every second-level major across all categories, in category order; zyPIndex is
     * a position in this list.
     */
    public List<ZyBean> mZyP = new ArrayList();//专业
    public List<List<ZyBean>> mZyS = new ArrayList();
    /**
     * Starts as an empty bean rather than null, so the RxBus handler can call setters on
     * UserData.get() before any data is set.
     */
    public ObservableField<UserRegisterInfo.ResultBean> UserData = new ObservableField<>(new UserRegisterInfo.ResultBean());//用户数据

    public ObservableField<List<MajorBean.ResultBean.ListBean>> mMajorData = new ObservableField<>(new ArrayList<>());
    public ObservableField<List<EduBackBean.ResultBean>> mEduData = new ObservableField<>(new ArrayList<>());
    public ObservableField<List<WorkYearBean>> mWkData = new ObservableField<>(new ArrayList<>());//工作年限
    /**
     * Cleared and rebuilt on each save, so entries from an earlier save never carry over.
     */
    private Map<String, String> mParams = new HashMap<>();
    public UIChangeObservable mUi = new UIChangeObservable();//刷新item,学历 工作年限  职业 省市区  弹窗选择
    /**
     * Position in mZyP of the user's major; it stays 0 when nothing matches.
     */
    public int zyPIndex = 0;
    /**
     * checkedEdu is a position in mEduData's list, checkedWork a position in mWorkYearList; each
     * keeps its old value when no entry matches.
     */
    public int checkedEdu = 0, checkedWork = 0;//学历,工作年限 单选
    /**
     * localSheng is the province's position in addressList, counting skipped entries; localShi is
     * the city's position in that province's map; localQu is the district's position among that
     * city's children.
     */
    public int localSheng = 0, localShi = 0, localQu = 0;//单选
    /**
     * Only replaced when a response has a non-null result; handleData removes entries from its
     * result list in place.
     */
    public NewRegisterInfo newRegisterInfo;
    /**
     * The entry being edited; the 1008 RxBus message writes the new text into it.
     */
    public NewRegisterInfo.ResultEntity handleItemBean;
    public int handleItemIndex;
    /**
     * Each of these four flags is set by its request's success callback and cleared by
     * getRegisterUserInfo; handleData runs only when all four are true.
     */
    private boolean isEduLoadOk = false;
    private boolean isMajorLoadOk = false;
    private boolean isAddressLoadOk = false;
    private boolean isInfoLoadOk = false;

    public UserInfoViewModel(Application application, UserInfoModel model) {
        super(application, model);
    }

    /**
     * 请求完成 初始化数据
     */
    public void handleData() {
        // A reload (the view model outlives a rotation) fills these lists again from empty.
        mWorkYearList.clear();
        mZyP.clear();
        mSheng.clear();
        mCountryCityList.clear();
        countryCitySiteList.clear();
        //处理工作年限数据
        for (int i = 0; i < 5; i++) {
            // Because i drives both the value string and the insertion order, an option's position
            // equals its value; for example, value "2" is label 三年 at position 2.
            switch (i) {
                case 0:
                    mWorkYearList.add(new WorkYearBean(String.valueOf(i), "一年或一年以内"));
                    break;
                case 1:
                    mWorkYearList.add(new WorkYearBean(String.valueOf(i), "二年"));
                    break;
                case 2:
                    mWorkYearList.add(new WorkYearBean(String.valueOf(i), "三年"));
                    break;
                case 3:
                    mWorkYearList.add(new WorkYearBean(String.valueOf(i), "四年"));
                    break;
                case 4:
                    mWorkYearList.add(new WorkYearBean(String.valueOf(i), "五年"));
                    break;
            }
        }
        //重新赋值刷新
        mWkData.set(mWorkYearList);
        // Flattens the major tree, with z counting across categories. Example: categories with 3
        // and 2 children give positions 0 to 4, and a match on the second category's first child
        // sets zyPIndex to 3. A later type "10" entry can overwrite this index with a match on its
        // own specialty id.
        if (mMajorData.get() != null) {
            int z = 0;
            for (int j = 0; j < mMajorData.get().size(); j++) {
                MajorBean.ResultBean.ListBean listBean = mMajorData.get().get(j);
                for (int i = 0; i < listBean.getChildren().size(); i++) {
                    MajorBean.ResultBean.ListBean.ChildrenBean zsBean = listBean.getChildren().get(i);
                    ZyBean zyBean = new ZyBean();
                    zyBean.setId(zsBean.getId());
                    zyBean.setName(zsBean.getCategory_name());
                    UserRegisterInfo.ResultBean info = UserData.get();
                    if (info != null && !TextUtils.isEmpty(info.getSpecialty_id())) {
                        if (UserData.get().getSpecialty_id().equals(zsBean.getId()))
                            zyPIndex = z;
                    }
                    mZyP.add(zyBean);
                    z++;
                }
            }
        }

        // An iterator is used so entries can be removed during the walk. Content starts as the raw
        // value and is replaced by type below.
        Iterator<NewRegisterInfo.ResultEntity> iterator = newRegisterInfo.getResult().iterator();
        while (iterator.hasNext()) {
            NewRegisterInfo.ResultEntity result = iterator.next();
            result.setContent(result.getValue());//设置内容
            switch (result.getType()) {//根据不同的类型 使用不同的处理方式
                // Removed entries no longer appear in the form, and the save loop, which walks the
                // same list, no longer sends them.
                case "8": //头像
                case "5"://隐藏真实姓名
                    iterator.remove();
                    break;
                // Finds the education whose id equals the stored value. Its name becomes the
                // content and its position becomes checkedEdu. If none matches, the raw value
                // stays as content.
                case "11"://学历
                    List<EduBackBean.ResultBean> resultBeans = mEduData.get();
                    for (int i = 0; i < resultBeans.size(); i++) {
                        EduBackBean.ResultBean bean = resultBeans.get(i);
                        if (bean.getId().equals(result.getValue())) {
                            result.setContent(bean.getEducation());
                            checkedEdu = i;
                            break;
                        }
                    }
                    break;
                // Same pattern as education, matched against the fixed work-year values built
                // above.
                case "13"://工作年限
                    for (int i = 0; i < mWorkYearList.size(); i++) {
                        WorkYearBean bean = mWorkYearList.get(i);
                        if (bean.getValue().equals(result.getValue())) {
                            result.setContent(bean.getLabel());
                            checkedWork = i;
                            break;
                        }
                    }
                    break;
                // Any value other than "0" or "1" keeps the raw value as its content.
                case "2":
                    //0 男 1 女
                    if ("0".equals(result.getValue()))
                        result.setContent("男");
                    else if ("1".equals(result.getValue()))
                        result.setContent("女");
                    break;
                // A missing value1 is replaced with an empty one, so later code can call its
                // getters; the break skips the index search and leaves the raw value as content.
                case "10"://专业
                    if (result.getValue1() == null) {
                        result.setValue1(new NewRegisterInfo.ResultEntity.value1());
                        break;
                    }
                    for (int i = 0; i < mZyP.size(); i++) {
                        ZyBean zyBean = mZyP.get(i);
                        Logger.v(zyBean.getId() + "-----------zyBean.getId()");
                        if (zyBean.getId().equals(result.getValue1().getSpecialty_id())) {
                            zyPIndex = i;
                            break;
                        }
                    }
                    // The empty-string prefix makes a null specialty show as the text "null".
                    result.setContent("" + result.getValue1().getSpecialty());
                    break;
                // Content joins the three names with single spaces, e.g. "A B C". The picker lists
                // are built only inside this branch, so they stay empty if no type "6" entry has a
                // value1.
                case "6"://地区
                    if (result.getValue1() == null) {
                        result.setValue1(new NewRegisterInfo.ResultEntity.value1());
                    } else {
                        result.setContent(result.getValue1().getProvince() + " " + result.getValue1().getCity() + " " + result.getValue1().getCounty());
                        //处理三级联动选择
                        int i = 0, n = 0;
                        // n advances for every address entry, skipped or not; i restarts for each
                        // province and m for each city.
                        for (AddressInfoBean.ResultBean addressBean : addressList) {
                            // Entries missing an id or name add nothing to mSheng or
                            // mCountryCityList, but n still advances past them.
                            if (TextUtils.isEmpty(addressBean.getId()) || TextUtils.isEmpty(addressBean.getName())) {
                                n++;
                                continue;
                            }

                            ZyBean sheng = new ZyBean();
                            sheng.setId(addressBean.getId());
                            sheng.setName(addressBean.getName());
                            mSheng.add(sheng);

                            List<ZyBean> stringList = new ArrayList();
                            Object obj = addressBean.getChildren();
                            // A JSON object read into an Object type comes back from Gson as a
                            // LinkedTreeMap. Each city value is turned back into text and parsed
                            // as a CityBean.
                            if (obj instanceof LinkedTreeMap) {
                                List<List<ZyBean>> list = new ArrayList();
                                i = 0;
                                for (Map.Entry<String, Object> me : ((LinkedTreeMap<String, Object>) obj).entrySet()) {
                                    // An exception stops work on that city, so its district list
                                    // is not added, while i still advances for the next city.
                                    try {
                                        CityBean cityBean = GsonUtils.fromJson(me.getValue().toString(), CityBean.class);
                                        List<ZyBean> localName = new ArrayList();
                                        ZyBean zyBean = new ZyBean();
                                        zyBean.setId(cityBean.getId() + "");
                                        zyBean.setName(cityBean.getName());
                                        stringList.add(zyBean);
                                        // A city with no children still adds an empty district
                                        // list, so list positions keep pace with the cities that
                                        // parsed.
                                        if (cityBean.getChildren() != null) {
                                            int m = 0;
                                            for (CityBean.ChildrenBean street : cityBean.getChildren()) {
                                                if (!TextUtils.isEmpty(street.getId() + "") && !TextUtils.isEmpty(street.getName())) {
                                                    ZyBean zyBean2 = new ZyBean();
                                                    zyBean2.setId(street.getId() + "");
                                                    zyBean2.setName(street.getName());
                                                    localName.add(zyBean2);
                                                }

                                                // A district matches when both the city id and the
                                                // county id equal the stored ones; a later match
                                                // overwrites an earlier one. Example: a match at the
                                                // third address entry, second city, fifth district
                                                // gives localSheng 2, localShi 1, localQu 4.
                                                if (result != null) {
                                                    if (!TextUtils.isEmpty(result.getValue1().getCounty_id())) {
                                                        //如果数据有街道数据
                                                        if (result.getValue1().getCity_id().equals(String.valueOf(cityBean.getId())) && result.getValue1().getCounty_id().equals(String.valueOf(street.getId()))) {
                                                            localSheng = n;
                                                            localShi = i;
                                                            localQu = m;
                                                            Logger.v(cityBean.getName() + "---" + result.getValue1().getCounty() + "---" + localSheng + "---" + localShi + "---" + localQu);
                                                        }
                                                    }
                                                }
                                                // m advances for every district, including ones that
                                                // were not added to localName.
                                                m++;
                                            }
                                        }
                                        list.add(localName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    i++;
                                }
                                // Provinces whose children are not a map add no district list
                                // here, but they still add a city list below.
                                countryCitySiteList.add(list);
                            }
                            n++;
                            mCountryCityList.add(stringList);
                        }

                    }
                    break;
                // Joins value2 with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a
                // single item gives "a", and an empty list gives "".
                case "1"://多标签
                    if ("certificate".equals(result.getFields_name()) || "user_tags".equals(result.getFields_name())) {
                        String labels = "";
                        for (int i = 0; i < result.getValue2().size(); i++) {
                            String name = result.getValue2().get(i);
                            if (result.getValue2().size() == i + 1) {
                                labels += name;
                                break;
                            } else {
                                labels += name + ",";
                            }
                        }
                        result.setContent(labels);
                    }
                    break;
            }


        }
        // Leaves the loading state once every entry has its display text.
        showContent();
    }

    /**
     * 获取学历列表
     */
    @Override
    public void getEduBackList(Map<String, String> params) {
        // Requests with the params given; getRegisterUserInfo passes null.
        model.getEduBackList(params, new OkHttpCallBack<EduBackBean>() {
            @Override
            public void onSuccess(EduBackBean informationBean) {
                mEduData.set(informationBean.getResult());
                isEduLoadOk = true;
                // The four requests can finish in any order; only the callback that completes the
                // set runs handleData.
                if (isEduLoadOk && isAddressLoadOk && isMajorLoadOk && isInfoLoadOk) {
                    handleData();
                    mUi.loadOk.setValue(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Code 9999 fails silently. The flag stays false, so handleData will not run for
                // this load; showContent still ends the loading state.
                if (code != 9999)
                    showToast(msg);
                showContent();
            }
        });
    }


    /**
     * 获取专业列表
     *
     * @param params
     */
    @Override
    public void getMajorList(Map<String, String> params) {
        // Stores the category list as returned; handleData flattens it into mZyP.
        model.getMajorList(params, new OkHttpCallBack<MajorBean>() {
            @Override
            public void onSuccess(MajorBean majorBean) {
                Logger.v(majorBean.toString());
                mMajorData.set(majorBean.getResult().getList());
                isMajorLoadOk = true;
                if (isEduLoadOk && isAddressLoadOk && isMajorLoadOk && isInfoLoadOk) {
                    handleData();
                    mUi.loadOk.setValue(true);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999)
                    showToast(msg);
                showContent();
            }
        });
    }

    /**
     * 获取用户注册信息
     *
     * @param params
     */
    @Override
    public void getRegisterUserInfo(Map<String, String> params) {
        // Flags are cleared before the four requests start, so a reload waits for four fresh
        // responses.
        isAddressLoadOk = false;
        isEduLoadOk = false;
        isMajorLoadOk = false;
        isInfoLoadOk = false;
        getMajorList(null);
        getEduBackList(null);
        getAddressInfo();
        // Starts after the other three requests have been issued; all four run at the same time.
        model.getRegisterUserInfo(params, new OkHttpCallBack<NewRegisterInfo>() {
            @Override
            public void onSuccess(NewRegisterInfo registerInfo) {
                isInfoLoadOk = true;
                // A response with a null result keeps the earlier newRegisterInfo, which is null
                // on the first load.
                if (registerInfo.getResult() != null) {
                    newRegisterInfo = registerInfo;
                }
                if (isEduLoadOk && isAddressLoadOk && isMajorLoadOk && isInfoLoadOk) {
                    mUi.loadOk.setValue(true);
                    handleData();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999)
                    showToast(msg);
                showContent();
            }
        });
    }

    /**
     * 获取省市区地址名称
     */
    @Override
    public void getAddressInfo() {
        // The address request takes no parameters.
        model.getAddressInfo(new OkHttpCallBack<AddressInfoBean>() {
            @Override
            public void onSuccess(AddressInfoBean informationBean) {
                List<AddressInfoBean.ResultBean> list = informationBean.getResult();
                // New entries replace those of an earlier load.
                addressList.clear();
                addressList.addAll(list);
                isAddressLoadOk = true;
                if (isEduLoadOk && isAddressLoadOk && isMajorLoadOk && isInfoLoadOk) {
                    handleData();
                    mUi.loadOk.setValue(true);
                    showContent();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code != 9999)
                    showToast(msg);
                showContent();
            }
        });
    }

    /**
     * @param id
     * @param title
     * @param value
     */
    public void startEdiPage(String id, String title, String value) {
        // Passes the entry's id, title and current text under the keys "id", "title" and
        // "content".
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("content", value);
        startActivity(EdiUserInfoActivity.class, bundle);
    }

    /**
     * Acts on the clicked view's tag; tags other than "go_save" do nothing.
     */
    public BindingCommand<View> click = new BindingCommand<>(view -> {
        switch (view.getTag().toString()) {
            case "go_save": //保存
                // The profile did not load (failed, or had no result), so there is nothing to save.
                if (newRegisterInfo == null)
                    break;
                // Builds a fresh parameter set from the current form entries.
                mParams.clear();
                for (int i = 0; i < newRegisterInfo.getResult().size(); i++) {
                    NewRegisterInfo.ResultEntity result = newRegisterInfo.getResult().get(i);
                    // Only entries marked required ("1") are checked, apart from the avatar and
                    // types 7 and 8. Types 10 and 6 need a specialty or province id in value1;
                    // other types need a value. The first failing entry shows "<remark>不能为空", and
                    // the return stops the save before anything is sent.
                    if (!"头像".equals(result.getFields_remark()) && !"7".equals(result.getType()) && !"8".equals(result.getType()) && "1".equals(result.getRequired())) {
                        if ("10".equals(result.getType()) || "6".equals(result.getType())) {
                            if (result.getValue1() == null || TextUtils.isEmpty("6".equals(result.getType()) ? result.getValue1().getProvince_id() : result.getValue1().getSpecialty_id())) {
                                showToast(result.getFields_remark() + "不能为空");
                                return;
                            }
                        } else if (TextUtils.isEmpty(result.getValue())) {
                            showToast(result.getFields_remark() + "不能为空");
                            return;
                        }
                    }

                    // Tag and certificate entries send their comma-joined content, a region sends
                    // all of value1 as JSON, a major sends only its specialty id, and other
                    // entries send the raw value. Entries sharing a field name leave the last one
                    // in the map.
                    if ("1".equals(result.getType()) && (result.getFields_remark().contains("标签") || result.getFields_remark().contains("资格证书"))) {
                        if (result.getFields_remark().contains("标签") || result.getFields_remark().contains("资格证书"))
                            mParams.put(result.getFields_name(), result.getContent());
                    } else if ("6".equals(result.getType())) {
                        mParams.put(result.getFields_name(), GsonUtils.toJson(result.getValue1()));
                    } else if ("10".equals(result.getType())) {
                        // For entries handleData processed, a missing value1 has already been
                        // replaced, so it is not null here.
                        mParams.put(result.getFields_name(), result.getValue1().getSpecialty_id());
                    } else {
                        mParams.put(result.getFields_name(), result.getValue());
                    }

                }
                LogUtils.v(mParams.toString());
                // Sends the whole map in one request; on success the server's result text is
                // shown.
                model.saveUserInfo(mParams, new OkHttpCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {
                        showToast(1, openBean.getResult());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (code != 9999) {
                            showToast(msg);
                        }
                    }
                });
                break;
        }
    });

    /**
     * One-shot events the view observes. Each choose_ event carries the entry whose picker should
     * open; loadOk fires when all four loads succeed.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> refreshItem = new SingleLiveEvent<>();//刷新某个Item
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_z_y = new SingleLiveEvent<>();//选择职业
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_sex = new SingleLiveEvent<>();//性别
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_birthday = new SingleLiveEvent<>();//生日
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_by_time = new SingleLiveEvent<>();
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_x_l = new SingleLiveEvent<>();//学历
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_workYear = new SingleLiveEvent<>();//工作年限
        public SingleLiveEvent<NewRegisterInfo.ResultEntity> choose_loacal = new SingleLiveEvent<>();//地址
        public SingleLiveEvent<Boolean> loadOk = new SingleLiveEvent<>();//全部数据加载完毕
    }

    private Disposable mSubscription;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscription is kept so onDestroy can remove it. Messages are handled on the main
        // thread because they change bound UI state.
        RxSubscriptions.add(mSubscription = RxBus.getDefault().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    switch (message.getId()) {
                        //编辑完个人信息回调
                        case 1008:
                            // Only message 1008 with an EdiRxBusBean payload is handled; other ids
                            // are ignored.
                            if (message.getMessage() instanceof EdiRxBusBean) {
                                EdiRxBusBean bean = (EdiRxBusBean) message.getMessage();
                                String content = bean.getContent();
                                // The new text becomes both value and content, so the form shows
                                // it and the save loop sends it.
                                handleItemBean.setValue(content);
                                handleItemBean.setContent(content);
                                mUi.refreshItem.setValue(true);
                                // Ids without a case here update only the edited entry and leave
                                // UserData as it was.
                                switch (bean.getId()) {
                                    case "go_update_cv":
                                        UserData.get().setIntro(content);
                                        break;
                                    case "go_update_z_s":
                                        UserData.get().setCertificate(content);
                                        break;
                                    case "go_update_study_zy":
                                        UserData.get().setMajor(content);
                                        break;
                                    case "go_update_school":
                                        UserData.get().setSchool_name(content);
                                        break;
                                    case "go_update_company":
                                        UserData.get().setCompany(content);
                                        break;
                                    case "go_update_real_name":
                                        UserData.get().setRealname(content);
                                        break;
                                    case "go_update_account_name":
                                        UserData.get().setUsername(content);
                                        break;
                                }
                                // The setters above change the bean held inside the field, which
                                // does not notify by itself, so binding observers are told here.
                                UserData.notifyChange();
                            }
                            break;
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup before dropping this class's own RxBus subscription.
        super.onDestroy();
        //将订阅者从RxBus移除，避免内存泄露
        RxSubscriptions.remove(mSubscription);
    }
}
