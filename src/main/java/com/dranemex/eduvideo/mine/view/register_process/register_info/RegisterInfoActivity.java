/*
 * Collects a new user's profile details and keeps a submit flag in sync with them. initData
 * prefills values from MMKV and the launching intent, builds one options picker shared by the
 * region and major choices plus a year-only time picker, then requests majors followed by the
 * address tree. Observers on view-model events choose which data the shared picker shows. Picker
 * confirmations write both display fields and the view model's mParams request map. One property
 * callback recomputes canSubmit whenever any of six bound fields changes, and it is detached in
 * onDestroy.
 */
package com.dranemex.eduvideo.mine.view.register_process.register_info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.ActivityRegisterInfoBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.AddressInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.MajorBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册用户信息界面
 */
public class RegisterInfoActivity extends BaseActivity<ActivityRegisterInfoBinding, RegisterInfoViewModel>
        implements IRegisterInfoContractView.IView {

    //时间选择器
    private TimePickerView mTimePickerView;
    /**
     * Sets the year picker's initial position; initTimePicker sets it to the current time.
     */
    private Calendar selectedDate;
    //地区
    //专业
    private OptionsPickerView mPickerView;
    /**
     * Mode tags for the shared options picker: 1 is region and 2 is major. mPickerViewTag records
     * which mode is open, so the single confirm listener knows how to read the selected indices.
     * It defaults to region.
     */
    private int mPickerViewTagLocal = 1;
    private int mPickerViewTagZy = 2;
    private int mPickerViewTag = mPickerViewTagLocal;

    @Override
    public RegisterInfoViewModel initViewModel() {
        // The factory receives a fresh RegisterInfoModel, so this screen's network calls go
        // through that model.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new RegisterInfoModel());

        return new ViewModelProvider(this, factory).get(RegisterInfoViewModel.class);
    }

    @Override
    public void initData() {
        try {
            // A stored interest point is a JSON object whose "fid" and "fname" become the
            // preselected major id and name. An empty stored value skips the prefill.
            String cmysPoint = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_INTERSET_POINT, "");
            if (!TextUtils.isEmpty(cmysPoint)) {
                JSONObject jsonObject = new JSONObject(cmysPoint);
                String id = jsonObject.getString("fid");
                String name = jsonObject.getString("fname");

                viewModel.xqd.set(name);
                viewModel.mParams.put("specialty_id", id);
                viewModel.mParams.put("specialty", name);
            }
        } catch (JSONException e) {
            // A malformed stored value, or one missing "fid" or "fname", raises JSONException. It
            // is rethrown unchecked, which ends initData at this point.
            throw new RuntimeException(e);
        }
        if (getIntent() != null) {
            // The "config" extra must be a RegisterConfigBean.ResultBean, or the cast below throws
            // ClassCastException. When the extra is absent, the page data stays unset.
            Serializable serializable = getIntent().getSerializableExtra("config");
            String sex = getIntent().getStringExtra("sex");
            if (serializable != null) {
                RegisterConfigBean.ResultBean resultBean = (RegisterConfigBean.ResultBean) serializable;
                viewModel.mPageData.set(resultBean);
            }
            if (!TextUtils.isEmpty(sex)) {
                // Gender is kept both on the view model and in the request map, so it is submitted
                // without further user input.
                viewModel.sex = sex;
                viewModel.mParams.put("gender", sex);
            }
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_F2F2F2), 0);

        try {
            // One picker serves both modes. In region mode the listener's three indices mean
            // province, city and county; in major mode only options1 is read.
            mPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                Logger.v("选择器：" + options1 + "-" + options2 + "-" + options3);
                if (mPickerViewTag == mPickerViewTagLocal) {
                    String addr_name = "";
                    String province_id = null;
                    String province_name = "";
                    // Each level is read only when its entry exists. A missing level leaves its id
                    // null and its name empty.
                    if (viewModel.mSheng.get(options1) != null) {
                        province_id = viewModel.mSheng.get(options1).getId();
                        province_name = viewModel.mSheng.get(options1).getName();
                    }
                    String city_id = null;
                    String city_name = "";
                    // The size check skips provinces that have no city list, so options2 only
                    // indexes a non-empty list; the county check below follows the same rule one
                    // level deeper.
                    if (viewModel.mCountryCityList.get(options1) != null &&
                            viewModel.mCountryCityList.get(options1).size() > 0) {
                        if (viewModel.mCountryCityList.get(options1).get(options2) != null) {
                            city_id = viewModel.mCountryCityList.get(options1).get(options2).getId();
                            city_name = viewModel.mCountryCityList.get(options1).get(options2).getName();
                        }
                    }

                    String site_id = null;
                    String site_name = "";
                    if (viewModel.countryCitySiteList.get(options1) != null &&
                            viewModel.countryCitySiteList.get(options1).size() > 0) {
                        if (viewModel.countryCitySiteList.get(options1).get(options2) != null &&
                                viewModel.countryCitySiteList.get(options1).get(options2).size() > 0) {
                            if (viewModel.countryCitySiteList.get(options1).get(options2).get(options3) != null) {
                                site_id = viewModel.countryCitySiteList.get(options1).get(options2).get(options3).getId();
                                site_name = viewModel.countryCitySiteList.get(options1).get(options2).get(options3).getName();
                            }
                        }
                    }

                    // Only non-empty ids are written. A province or city missing from a new selection
                    // keeps whatever id an earlier selection put into mParams; a missing county is removed.
                    if (!TextUtils.isEmpty(city_id)) {
                        viewModel.mParams.put("city_id", city_id);
                    }
                    if (!TextUtils.isEmpty(province_id)) {
                        viewModel.mParams.put("province_id", province_id);
                    }
                    if (!TextUtils.isEmpty(site_id)) {
                        viewModel.mParams.put("county_id", site_id);
                    } else {
                        viewModel.mParams.remove("county_id");
                    }

                    // Names are joined with no separator. For example, province "A", city "B" and
                    // no county display as "AB".
                    addr_name = province_name + city_name + site_name;
                    viewModel.mStrLocal.set(addr_name);
                } else if (mPickerViewTag == mPickerViewTagZy) {
                    // Major mode depends on mZyP being loaded; with an empty list, confirming
                    // changes nothing.
                    if (viewModel.mZyP != null && viewModel.mZyP.size() > 0) {
                        if (viewModel.mZyP.get(options1) != null) {
                            String name = viewModel.mZyP.get(options1).getName();
                            String id = viewModel.mZyP.get(options1).getId();
                            viewModel.xqd.set(name);
                            viewModel.mParams.put("specialty_id", id);
                            viewModel.mParams.put("specialty", name);
                        }
                    }
                }
            })
                    .setTitleSize(16)//标题文字大小
                    .setContentTextSize(18)//滚轮文字大小
                    .setCancelColor(Color.parseColor("#333333"))
                    .setSubmitColor(Color.parseColor("#ff001b"))
                    .setTitleBgColor(Color.parseColor("#ffffff"))
                    .isRestoreItem(true)
                    .setOutSideCancelable(true)
                    .build();
        } catch (Exception e) {
            // If building fails, the exception is reported and mPickerView stays null. The region
            // and major observers then do nothing when triggered.
            CrashReport.postCatchedException(e);
        }
        viewModel.setLoadSir(binding.loadSir);

        // Starts the chained load of majors and then the address tree. The time picker built next
        // does not depend on that load.
        getMajorList();
        initTimePicker();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUi.choose_loacal.observe(this, object -> {
            if (mPickerView != null) {
                // The tag is set before show, so the confirm listener interprets indices against
                // the same lists passed to setPicker here.
                mPickerViewTag = mPickerViewTagLocal;
                mPickerView.setPicker(viewModel.mSheng, viewModel.mCountryCityList, viewModel.countryCitySiteList);
                mPickerView.show();
            }
        });
        viewModel.mUi.choose_z_y.observe(this, object -> {
            if (mPickerView != null) {
                mPickerViewTag = mPickerViewTagZy;
                // A single list is passed, so the picker shows one wheel of majors.
                mPickerView.setPicker(viewModel.mZyP);
                mPickerView.show();
            }
        });
        viewModel.mUi.choose_byTime.observe(this, object -> {
            if (mTimePickerView != null)
                mTimePickerView.show();
        });
        // All six fields share one listener, so a change to any of them re-evaluates the whole
        // submit condition.
        viewModel.name.addOnPropertyChangedCallback(mObservableListener);
        viewModel.mStrLocal.addOnPropertyChangedCallback(mObservableListener);
        viewModel.xqd.addOnPropertyChangedCallback(mObservableListener);
        viewModel.by_time.addOnPropertyChangedCallback(mObservableListener);
        viewModel.school.addOnPropertyChangedCallback(mObservableListener);
        viewModel.studyZy.addOnPropertyChangedCallback(mObservableListener);
    }

    Observable.OnPropertyChangedCallback mObservableListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Submission is enabled only while all six fields are non-empty; clearing any one sets
            // canSubmit back to false.
            if (!TextUtils.isEmpty(viewModel.mStrLocal.get()) && !TextUtils.isEmpty(viewModel.xqd.get()) &&
                    !TextUtils.isEmpty(viewModel.by_time.get()) && !TextUtils.isEmpty(viewModel.name.get()) &&
                    !TextUtils.isEmpty(viewModel.school.get()) && !TextUtils.isEmpty(viewModel.studyZy.get())) {
                viewModel.canSubmit.set(true);
            } else {
                viewModel.canSubmit.set(false);
            }
        }
    };

    @Override
    public void getMajorList() {
        viewModel.getMajorList(new OkHttpCallBack<MajorBean>() {
            @Override
            public void onSuccess(MajorBean data) {
                // The address request starts only after the major request reports success, and
                // RegisterInfoModel reports success only for a non-null result. Both callbacks
                // here do nothing further, so a failure simply ends the chain.
                viewModel.getAddressInfo(new OkHttpCallBack<AddressInfoBean>() {
                    @Override
                    public void onSuccess(AddressInfoBean data) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    private void initTimePicker() {
        Date data = new Date(System.currentTimeMillis());
        // Each SimpleDateFormat pattern ends with a space, which Double.parseDouble trims before
        // parsing, so the casts yield plain integers for the year, month and day.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(data));//获得当年
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(data)); //获得月份，
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(data));//获得日

        //时间选择器
        //控制时间范围
        selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is fixed in code. Calendar months are zero-based, so month
        // 0 is January.
        startDate.set(1937, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Subtracting one converts the formatted month to Calendar's zero-based index; for
        // example, "03" becomes 3 and then index 2, which is March. Ending the range today keeps
        // future years out of the wheel.
        endDate.set(year, month - 1, day);
        //时间选择器
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            String time = TimeUtils.date2String(date, "yyyy");
            viewModel.by_time.set(time);
            viewModel.mParams.put("graduation_time", time);
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#ff001b"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setOutSideCancelable(true)
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false则每项item全部都带有 label。
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    @Override
    protected void onDestroy() {
        // A ViewModel can outlive its activity across configuration changes. The callback is
        // therefore detached from each field before destruction, so the fields stop holding a
        // listener that refers to this activity.
        viewModel.name.removeOnPropertyChangedCallback(mObservableListener);
        viewModel.mStrLocal.removeOnPropertyChangedCallback(mObservableListener);
        viewModel.xqd.removeOnPropertyChangedCallback(mObservableListener);
        viewModel.by_time.removeOnPropertyChangedCallback(mObservableListener);
        viewModel.school.removeOnPropertyChangedCallback(mObservableListener);
        viewModel.studyZy.removeOnPropertyChangedCallback(mObservableListener);
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_info;
    }

    @Override
    public int initVariableId() {
        // The layout's "viewModel" binding variable receives this screen's view model.
        return BR.viewModel;
    }

}
