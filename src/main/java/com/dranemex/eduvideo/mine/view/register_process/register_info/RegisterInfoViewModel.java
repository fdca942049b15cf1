/*
 * Backs the register-info form: it asks the model for a region tree and a major list, flattens
 * each reply into parallel lists that pickers read by index, and keeps the form's text fields as
 * observables bound to the layout. Picker commands only fire UI events for the view to handle.
 * submitClick validates the fields, copies them into mParams and asks the model to save, opening
 * AttentionActivity with the page config on success. mParams is shared: getMajorList sends it as
 * its request parameters and submitClick writes form values into it.
 */
package com.dranemex.eduvideo.mine.view.register_process.register_info;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.bus.event.SingleLiveEvent;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.register_process.attention.AttentionActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.CityBean;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.ZyBean;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegisterInfoViewModel extends BaseViewModel<RegisterInfoModel> implements IRegisterInfoContractView.IViewModel{

    public RegisterInfoViewModel(Application application, RegisterInfoModel model) {
        super(application, model);
    }


    /**
     * mSheng and mCountryCityList get one entry per kept top-level item, in the same order, so
     * index i in one lists the cities of item i in the other. countryCitySiteList also gets one
     * entry per kept item, left empty when that item's children do not arrive as a map.
     */
    public List<ZyBean> mSheng = new ArrayList<>();
    public List<List<ZyBean>> mCountryCityList = new ArrayList<>();
    public List<List<List<ZyBean>>> countryCitySiteList = new ArrayList<>();



    @Override
    public void getAddressInfo(OkHttpCallBack<AddressInfoBean> callBack) {
        // Each successful reply appends to mSheng, mCountryCityList and countryCitySiteList, and
        // nothing here clears them. The result reaches the view only through these lists and
        // showContent.
        model.getAddressInfo(new OkHttpCallBack<AddressInfoBean>() {
            @Override
            public void onSuccess(AddressInfoBean object) {
                //返回的是个二级的对象。
                for (AddressInfoBean.ResultBean sub : object.getResult()) {

                    // Items missing an id or name are skipped before anything is added, which
                    // keeps the three lists the same length.
                    if (TextUtils.isEmpty(sub.getId()) || TextUtils.isEmpty(sub.getName())) {
                        continue;
                    }
                    ZyBean sheng = new ZyBean();
                    sheng.setId(sub.getId());
                    sheng.setName(sub.getName());
                    mSheng.add(sheng);


                    List<ZyBean> city = new ArrayList<>();
                    // Only a LinkedTreeMap is walked. For any other children value, city stays
                    // empty and countryCitySiteList gets an empty list for this item.
                    Object o = sub.getChildren();
                    //这里需要特殊转，因为接口中的数据Object是LinkedTreeMap类型的需要解析
                    if (o instanceof LinkedTreeMap){
                        @SuppressWarnings("unchecked") LinkedTreeMap<String,Object> map = (LinkedTreeMap<String, Object>) o;
                        Iterator<?> it = map.entrySet().iterator();
                        // childHostZy collects one list of sites per city of this item. An entry
                        // that fails at fromJson adds nothing to city or to childHostZy.
                        List<List<ZyBean>> childHostZy = new ArrayList<>();
                        while (it.hasNext()) {
                            @SuppressWarnings("unchecked")
                            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
                            try {
                                CityBean cityBean = GsonUtils.fromJson(entry.getValue().toString(), CityBean.class);
                                List<ZyBean> zy2 = new ArrayList<>();
                                ZyBean zyBean2 = new ZyBean();
                                zyBean2.setId(cityBean.getId()+"");
                                zyBean2.setName(cityBean.getName());
                                city.add(zyBean2);
                                // A city that parses adds one list here, empty when it has no
                                // children. For two cities with 3 and 0 children, childHostZy
                                // holds lists of sizes 3 and 0.
                                if (cityBean.getChildren() != null){
                                    for (CityBean.ChildrenBean x : cityBean.getChildren()) {
                                        if (TextUtils.isEmpty(x.getId()+"")|| TextUtils.isEmpty(x.getName())){
                                            continue;
                                        }
                                        ZyBean childZy = new ZyBean();
                                        childZy.setId(x.getId()+"");
                                        childZy.setName(x.getName());
                                        zy2.add(childZy);
                                    }
                                    childHostZy.add(zy2);
                                }else {
                                    childHostZy.add(zy2);
                                }
                            } catch (Exception e) {
                                // The exception is only printed, and the loop goes on with the
                                // next entry.
                                e.printStackTrace();
                            }
                        }
                        countryCitySiteList.add(childHostZy);
                    } else {
                        countryCitySiteList.add(new ArrayList<>());
                    }

                    mCountryCityList.add(city);

                }
                // showContent runs on success and on failure alike, so the page is switched back
                // to its content view either way.
                showContent();
            }

            @Override
            public void onFail(int code, String msg) {
                showContent();
            }
        });
    }

    /**
     * mZyP is filled by getMajorList with one entry per child major; mZyS is not written anywhere
     * in this class.
     */
    public List<ZyBean> mZyP = new ArrayList<>();
    public List<List<ZyBean>> mZyS = new ArrayList<>();
    public ObservableField<List<MajorBean.ResultBean.ListBean>> mMajorData = new ObservableField<>(new ArrayList<>());
    /**
     * Request parameters for getMajorList and for saving. submitClick puts values in and nothing
     * removes them, so a major-list request made after a submit attempt also carries those fields.
     */
    public Map<String, String> mParams = new HashMap<>();


    @Override
    public void getMajorList(OkHttpCallBack<MajorBean> callBack) {
        model.getMajorList(mParams, new OkHttpCallBack<MajorBean>() {
            @Override
            public void onSuccess(MajorBean object) {
                Logger.v(object.toString());
                // Set before the null check; a null list is replaced by an empty one.
                mMajorData.set(object.getResult().getList() != null ? object.getResult().getList() : new ArrayList<>());
                if (object.getResult().getList() != null) {
                    // Only the second level is flattened into mZyP: two parents with 3 and 2
                    // children add 5 entries, in order, and no entry for either parent. Like the
                    // address lists, mZyP grows on each call.
                    for (int i = 0; i < object.getResult().getList().size(); i++) {
                        MajorBean.ResultBean.ListBean parent = object.getResult().getList().get(i);
                        for (int j = 0; j < parent.getChildren().size(); j++) {
                            MajorBean.ResultBean.ListBean.ChildrenBean children = parent.getChildren().get(j);
                            ZyBean p = new ZyBean();
                            p.setId(children.getId());
                            p.setName(children.getCategory_name());
                            mZyP.add(p);
                        }
                    }
                    // callBack only hears of success when the list is non-null. A null list
                    // only restores the content view.
                    callBack.onSuccess(object);
                } else {
                    showContent();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Code 9999 skips the toast, but the content view is still restored.
                if (code !=9999){
                    showToast(msg);
                }
                showContent();
            }
        });
    }

    /**
     * Saving is done by submitClick, which calls model.saveUserInfo directly; this override has no
     * body.
     */
    @Override
    public void saveUserInfo(OkHttpCallBack<OpenBean> callBack) {
    }


    /**
     * Sent as the "config" Serializable extra to AttentionActivity by both the skip path and the
     * submit path; it is not set in this class.
     */
    public ObservableField<RegisterConfigBean.ResultBean> mPageData = new ObservableField<>();

    public ObservableField<String> mStrLocal = new ObservableField<>();
    public ObservableField<String> xqd = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> school = new ObservableField<>();
    public ObservableField<String> studyZy = new ObservableField<>();
    public ObservableField<String> by_time = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> zs = new ObservableField<>();
    public ObservableBoolean canSubmit = new ObservableBoolean(false);

    /**
     * Events the view observes to open the major, region and graduation-time pickers. Each command
     * posts true, and the value itself carries no choice.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Boolean> choose_z_y = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> choose_loacal = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> choose_byTime = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUi = new UIChangeObservable();

    public String sex;


    //跳过
    public BindingCommand<String> tiaoGuo = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putSerializable("config",mPageData.get());
        startActivity(AttentionActivity.class,bundle);

    });
    //提交
    public BindingCommand<String> submitClick = new BindingCommand<>(() -> {
        // Checks run in the order name, city, school, major, interest, graduation time, and the
        // first empty one shows its toast and stops. Values that passed are already in mParams by
        // then, so a failed attempt leaves them there.
        if (!TextUtils.isEmpty(name.get())){
            mParams.put("realname",name.get());
        }else {
            showToast("用户名不能为空");
            return;
        }
        if (!TextUtils.isEmpty(mStrLocal.get())){
            //部分参数是直接存放再mParams中只有地址参数存放在mStrLocal中所以这里为了判断执行了一下赋值操作
        }else {
            showToast("城市不能为空");
            return;
        }
        if (!TextUtils.isEmpty(school.get())){
            mParams.put("school_name",school.get());
        }else {
            showToast("毕业学校不能为空");
            return;
        }
        if (!TextUtils.isEmpty(studyZy.get())){
            mParams.put("major",studyZy.get());
        }else {
            showToast("所学专业不能为空");
            return;
        }
        // Interest and graduation time are only required here; this command copies neither into
        // mParams.
        if (TextUtils.isEmpty(xqd.get())){
            showToast("兴趣点不能为空");
            return;
        }
        if (TextUtils.isEmpty(by_time.get())){
            showToast("毕业时间不能为空");
            return;
        }
        // Company and certificate are optional and are only put when non-empty, so clearing one
        // later leaves the earlier value in mParams.
        if (!TextUtils.isEmpty(company.get())){
            mParams.put("company",company.get());
        }
        if (!TextUtils.isEmpty(zs.get())){
            mParams.put("certificate",zs.get());
        }
        // On failure the user stays on this screen. Code 9999 shows no toast, and neither path
        // makes a content-view call.
        model.saveUserInfo(mParams, new OkHttpCallBack<OpenBean>() {
            @Override
            public void onSuccess(OpenBean object) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("config",mPageData.get());
                startActivity(AttentionActivity.class,bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code !=9999){
                    showToast(msg);
                }
            }
        });

    });
    //选择专业
    public BindingCommand<String> chooseZy = new BindingCommand<>(() -> {
        // Each picker command sets true on its SingleLiveEvent, so the observing view opens the
        // matching picker once per click.
        mUi.choose_z_y.setValue(true);
    });
    //选择毕业时间
    public BindingCommand<String> chooseByTime = new BindingCommand<>(() -> {
        mUi.choose_byTime.setValue(true);
    });
    //选择地域
    public BindingCommand<String> chooseLocal = new BindingCommand<>(() -> {
        mUi.choose_loacal.setValue(true);
    });



}
